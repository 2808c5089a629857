/*
 * Kotlinx serialization serializer for single byte values. It writes and reads through the
 * encoder's and decoder's byte primitives and describes itself with a BYTE primitive descriptor.
 */
package com.elmedor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ByteSerializer implements KSerializer {
    /**
     * Shared singleton instance; the private constructor blocks any other instance.
     */
    public static final ByteSerializer INSTANCE = new ByteSerializer();
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor = new PrimitiveDescriptor("kotlin.Byte", kotlinx.serialization.descriptors.PrimitiveKind.BYTE.INSTANCE);

    private ByteSerializer() {
    }

    @Override
    public Byte deserialize(Decoder decoder) {
        return (Byte.valueOf(decoder.decodeByte()));
    }

    public void encodeByte(Encoder encoder, byte b) {
        encoder.encodeByte(b);
    }

    @Override
    public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // Any Number is accepted and narrowed with byteValue, so an Integer 300 is written as 44
        // (300 minus 256). A non-Number argument throws ClassCastException.
        encodeByte(encoder, (byte) (((Number) obj).byteValue()));
    }
}
