/*
 * Serialises a value with the given strategy through a new streaming encoder in object mode, with
 * one empty transport slot per output mode.
 */
package com.elmedor;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.internal.InternalJsonWriter;

public abstract class ObjectWriter {
    public static final void write(JsonFormat format, InternalJsonWriter module, SerializationStrategy writer, Object value) {
        new StreamingEncoder(module, format, OutputMode.OBJ, new JsonTransport[OutputMode.values().length]).encodeValue(writer, value);
    }
}
