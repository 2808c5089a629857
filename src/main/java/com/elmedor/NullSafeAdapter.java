/*
 * Wraps a Moshi JSON adapter so that JSON null is read and written here, and only non-null values
 * reach the delegate.
 */
package com.elmedor;


import com.squareup.moshi.JsonAdapter;
import java.io.IOException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
public final class NullSafeAdapter extends JsonAdapter {
   private final JsonAdapter delegate;

   public NullSafeAdapter(JsonAdapter delegate) {
      this.delegate = delegate;
   }

   @Override
   public Object fromJson(JsonReader reader) throws IOException {
      // peek inspects the next token without consuming it. On NULL, nextNull consumes the token
      // and returns null, so the delegate never sees a null token.
      return reader.peek() == JsonReader.Token.NULL?reader.nextNull():this.delegate.fromJson(reader);
   }

   @Override
   public void toJson(JsonWriter writer, Object value) throws IOException {
      if(value == null) {
         writer.nullValue();
      } else {
         this.delegate.toJson(writer, value);
      }

   }

   @Override
   public String toString() {
      return this.delegate + ".nullSafe()";
   }
}
