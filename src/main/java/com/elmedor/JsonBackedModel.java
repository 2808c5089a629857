/*
 * Combines Decoder and CompositeDecoder with accessors for a JsonFormat and a JsonElement.
 */
package com.elmedor;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeDecoder;

public interface JsonBackedModel extends Decoder,
        CompositeDecoder {
    JsonFormat getJsonFormat();

    JsonElement getJson();
}
