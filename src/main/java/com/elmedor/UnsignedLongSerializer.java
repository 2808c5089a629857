package com.elmedor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * A serializer implementation for unsigned long values.
 */
public final class UnsignedLongSerializer implements KSerializer {
    private UnsignedLongSerializer() { }

    public long readLong(ValueDecoder decoder) {
        // Reads a signed 64-bit long through an inline decoder for the kotlin.ULong descriptor and
        // wraps those bits as an UnsignedLong.
        return UnsignedLong.constructorImpl(decoder.decodeInline(getDescriptor()).decodeLong());
    }

    public void writeLong(ValueEncoder encoder, long value) {
        encoder.encodeInline(getDescriptor()).encodeLong(value);
    }

    @Override
    public Object deserialize(ValueDecoder decoder) {
        return UnsignedLong.box(readLong(decoder));
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(ValueEncoder encoder, Object obj) {
        // Throws ClassCastException unless obj is an UnsignedLong.
        writeLong(encoder, ((UnsignedLong) obj).unbox());
    }

    public static final UnsignedLongSerializer INSTANCE = new UnsignedLongSerializer();

    /**
     * Initialised after INSTANCE, which is safe because the constructor never reads it and
     * getDescriptor reads it at call time.
     */
    private static final SerialDescriptor descriptor = DescriptorFactory.createDescriptor("kotlin.ULong",
            BuiltinSerializersKt.serializer(LongCompanion.INSTANCE));
}
