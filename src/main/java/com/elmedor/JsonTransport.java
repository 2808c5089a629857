/*
 * kotlinx encoder that exposes its JSON configuration and can write a ready-made JsonElement
 * directly.
 */
package com.elmedor;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public interface JsonTransport extends Encoder, CompositeEncoder {
    JsonFormat getJsonConfig();

    void encodeJsonElement(JsonElement element);
}
