package com.elmedor;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * A {@linkplain Converter converter} which converts the body of an HTTP response to a {@code
 * Float}.
 */
final class FloatConverter implements Converter {
    static final FloatConverter INSTANCE = new FloatConverter();

    public Float convert(ResponseBody value) throws IOException {
        // string() consumes the body. Text that is not a float literal throws
        // NumberFormatException.
        return Float.valueOf(value.string());
    }

    @Override
    public Object convert(Object value) throws IOException {
        return convert((ResponseBody) value);
    }
}
