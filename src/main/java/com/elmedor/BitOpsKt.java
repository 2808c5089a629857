package com.elmedor;

public abstract class BitOpsKt {
    /**
     * Narrows by halves (32, 16, 8, 4 bits), then tests the last four bits. Example: 256 gives 8.
     * Returns -1 only for 0. The arithmetic shift is harmless because only low bits are read.
     */
    private static final int trailingZeroCount(long j) {
        int i;
        if ((4294967295L & j) == 0) {
            i = 32;
            j >>= 32;
        } else {
            i = 0;
        }
        if ((65535 & j) == 0) {
            i += 16;
            j >>= 16;
        }
        if ((255 & j) == 0) {
            i += 8;
            j >>= 8;
        }
        if ((15 & j) == 0) {
            i += 4;
            j >>= 4;
        }
        if ((1 & j) != 0) {
            return i;
        }
        if ((2 & j) != 0) {
            return i + 1;
        }
        if ((4 & j) != 0) {
            return i + 2;
        }
        if ((j & 8) != 0) {
            return i + 3;
        }
        return -1;
    }

    /**
     * The array must be sorted ascending. Returns the match index, or -(insertion point + 1) when
     * absent; an empty array gives -1.
     */
    public static final int binarySearch(int[] whose, int i) {
        int i2 = 0;
        int length = whose.length - 1;
        while (true) {
            if (i2 > length) {
                return -(i2 + 1);
            }
            // The unsigned shift keeps the midpoint non-negative even if the sum overflows int.
            int i3 = (i2 + length) >>> 1;
            int i4 = whose[i3];
            if (i > i4) {
                i2 = i3 + 1;
            } else if (i < i4) {
                length = i3 - 1;
            } else {
                return i3;
            }
        }
    }

    public static final int lowestSetBitIndex(long j) {
        return trailingZeroCount(j);
    }
}
