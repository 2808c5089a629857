/*
 * Singleton kotlinx serializer for kotlin.ULong that writes the value as a signed long inside an
 * inline descriptor named kotlin.ULong, built over the built-in Long serializer. serialize unboxes
 * and writes the raw 64 bits, and deserialize reads them back and boxes them. Values above
 * Long.MAX_VALUE therefore travel as negative longs.
 */
package com.elmedor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.ULong;
import kotlin.jvm.internal.LongCompanionObject;

/**
 * A serializer implementation for unsigned long values.
 */
public final class UnsignedLongSerializer implements KSerializer {
    private UnsignedLongSerializer() { }

    public long readLong(Decoder decoder) {
        return ULong.constructorImpl(decoder.decodeInline(getDescriptor()).decodeLong());
    }

    public void writeLong(Encoder encoder, long value) {
        encoder.encodeInline(getDescriptor()).encodeLong(value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return ULong.box(readLong(decoder));
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        writeLong(encoder, ((ULong) obj).unbox());
    }

    public static final UnsignedLongSerializer INSTANCE = new UnsignedLongSerializer();

    private static final SerialDescriptor descriptor = DescriptorFactory.createDescriptor("kotlin.ULong",
            BuiltinSerializersKt.serializer(LongCompanionObject.INSTANCE));
}
