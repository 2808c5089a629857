/*
 * A singleton kotlinx.serialization serializer for Long values, described as the primitive
 * "kotlin.Long" of kind LONG. Encoding and decoding go straight to the encoder's and decoder's
 * long methods.
 */
package com.elmedor;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;

public final class LongSerializer implements KSerializer {
    public static final LongSerializer INSTANCE = new LongSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PrimitiveDescriptor primitiveDescriptor = new PrimitiveDescriptor("kotlin.Long", PrimitiveKind.LONG.INSTANCE);
        descriptor = primitiveDescriptor;
    }

    private LongSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void writeLong(kotlinx.serialization.encoding.Encoder encoder, long value) {
        encoder.encodeLong(value);
    }

    @Override
    public Long deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        return Long.valueOf(decoder.decodeLong());
    }

    @Override
    public void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        // The value is cast to Number, so any Number subtype is written as its long value, and a
        // non-number throws ClassCastException.
        writeLong(encoder, ((Number) value).longValue());
    }
}
