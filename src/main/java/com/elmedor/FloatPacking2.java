package com.elmedor;

public abstract class FloatPacking2 {
    private static final float MAX_FLOAT = Float.MAX_VALUE;

    // Packs the raw bits of both floats into one long, the first in the high half
    public static final long packFloats(float high, float low) {
        long highBits;
        long lowBits;
        highBits = Float.floatToRawIntBits(high);
        lowBits = (long) Float.floatToRawIntBits(low);
        // The mask stops a negative low float from sign-extending over the high half. For example,
        // -1f has bits 0xBF800000, which would otherwise widen to 0xFFFFFFFFBF800000.
        return PackedOffset.create((lowBits & 4294967295L) | (highBits << 32));
    }

    public static final float getMaxFloat() {
        return MAX_FLOAT;
    }
}
