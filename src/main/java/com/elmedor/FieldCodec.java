/*
 * Declares converting a value to a string field and back, each direction with its own context.
 */
package com.elmedor;

public interface FieldCodec extends CodecBase {
   String writeField(EncodeContext context, Object value);

   Object readField(DecodeContext context, String value);
}
