package com.elmedor;

public interface ResultConverter2 extends Extension {
    /**
     * Implementations receive the converter and return the resulting ConvertedResult.
     */
    ConvertedResult convert(Converter converter);
}
