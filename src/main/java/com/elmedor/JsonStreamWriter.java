/*
 * Chainable streaming JSON writer contract. Each structural and value method returns a
 * JsonStreamWriter, names are written with writeName, and closing comes from Closeable.
 */
package com.elmedor;

import java.io.Closeable;

public interface JsonStreamWriter extends Closeable {
   JsonStreamWriter beginArray();

   JsonStreamWriter beginObject();

   JsonStreamWriter endArray();

   JsonStreamWriter endObject();

   JsonStreamWriter writeName(String name);

   JsonStreamWriter writeElement(AuthToken value);

   JsonStreamWriter writeBoolean(boolean value);

   JsonStreamWriter writeInt(int value);

   JsonStreamWriter writeLong(long value);

   JsonStreamWriter writeDouble(double value);

   JsonStreamWriter writeString(String value);

   JsonStreamWriter writeTypedValue(com.apollographql.apollo.api.Upload value);

   JsonStreamWriter writeNull();

   String getPath();
}
