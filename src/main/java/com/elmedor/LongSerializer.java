package com.elmedor;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Stateless singleton for long values, described as the primitive "kotlin.Long".
 */
public final class LongSerializer implements ValueSerializer {
    public static final LongSerializer INSTANCE = new LongSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PrimitiveDescriptor primitiveDescriptor = new PrimitiveDescriptor("kotlin.Long", PrimitiveType.LongKind.INSTANCE);
        descriptor = primitiveDescriptor;
    }

    private LongSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void writeLong(lq2 encoder, long value) {
        encoder.l(value);
    }

    @Override
    public Long deserialize(b12 decoder) {
        return Long.valueOf(decoder.l());
    }

    @Override
    public void serialize(lq2 encoder, Object value) {
        writeLong(encoder, ((Number) value).longValue());
    }
}
