package com.elmedor;

import kotlinx.serialization.json.JsonElement;

/**
 * Decoder that also exposes the JsonFormat in use and the JsonElement it reads from.
 */
public interface JsonBackedModel extends ValueDecoder,
        StructureDecoder {
    JsonFormat getJsonFormat();

    JsonElement getJson();
}
