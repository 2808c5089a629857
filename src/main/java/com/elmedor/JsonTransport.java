package com.elmedor;

import kotlinx.serialization.json.JsonElement;

/**
 * An encoder that can also write whole JsonElement trees, using the config it exposes.
 */
public interface JsonTransport extends ValueEncoder, CompositeValueEncoder {
    JsonFormat getJsonConfig();

    void encodeJsonElement(JsonElement element);
}
