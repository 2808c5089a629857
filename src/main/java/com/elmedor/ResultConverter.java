/*
 * ExtensionHandler whose convert wraps the input's value in a new ConvertedValue and ignores the
 * options.
 */
package com.elmedor;

public class ResultConverter implements ExtensionHandler {
    public ResultConverter() {
    }

    @Override
    public Object convert(ConversionInput input, ConversionOptions options) {
        return new ConvertedValue(input.getValue());
    }
}
