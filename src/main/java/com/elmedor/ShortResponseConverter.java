/*
 * Retrofit converter that parses a whole OkHttp response body as a Short, shared through INSTANCE.
 */
package com.elmedor;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

final class ShortResponseConverter implements Converter {
    static final ShortResponseConverter INSTANCE = new ShortResponseConverter();

    public Short parseShort(ResponseBody responseBody) throws IOException {
        // Short.valueOf rejects text outside -32768 to 32767, such as "40000", and surrounding
        // whitespace.
        return Short.valueOf(responseBody.string());
    }

    @Override
    public Object convert(Object value) throws IOException {
        return parseShort((ResponseBody) value);
    }
}
