/*
 * Registers, on a Moshi instance, an anonymous adapter that forwards both reading and writing
 * straight to a given adapter.
 */
package com.elmedor;


import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
public abstract class JsonAdapters {
    // Adds an adapter that delegates to the given one.
    public static final Moshi wrapAdapter(Moshi moshi, final JsonAdapter adapter) {
        // Returns moshi.add's result directly. The wrapper adds no behavior, so nulls and
        // exceptions from the wrapped adapter pass through unchanged.
        return moshi.add(new JsonAdapter() {
            @Override
            public Object fromJson(JsonReader jsonReader) throws IOException {
                return adapter.fromJson(jsonReader);
            }

            @Override
            public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
                adapter.toJson(jsonWriter, obj);
            }
        });
    }
}
