/*
 * Bit and array helpers: the index of the lowest set bit in a long, and a binary search over a
 * sorted int array.
 */
package com.elmedor;

public abstract class BitOpsKt {
    /**
     * Narrows by halving: it skips 32, 16, 8 and then 4 zero bits, then tests the last four bits
     * one by one. For 256 the low byte is zero, so count becomes 8, and bit 0 of the shifted value
     * returns 8. For 0 every check fails, so it returns -1.
     */
    private static final int trailingZeroCount(long bits) {
        int count;
        if ((4294967295L & bits) == 0) {
            count = 32;
            bits >>= 32;
        } else {
            count = 0;
        }
        if ((65535 & bits) == 0) {
            count += 16;
            bits >>= 16;
        }
        if ((255 & bits) == 0) {
            count += 8;
            bits >>= 8;
        }
        if ((15 & bits) == 0) {
            count += 4;
            bits >>= 4;
        }
        if ((1 & bits) != 0) {
            return count;
        }
        if ((2 & bits) != 0) {
            return count + 1;
        }
        if ((4 & bits) != 0) {
            return count + 2;
        }
        if ((bits & 8) != 0) {
            return count + 3;
        }
        return -1;
    }

    /**
     * The array must be in ascending order. A missing key returns -(insertion point + 1), so
     * searching [1, 3, 5] for 4 gives -3.
     */
    public static final int binarySearch(int[] array, int key) {
        int low = 0;
        int high = array.length - 1;
        while (true) {
            if (low > high) {
                return -(low + 1);
            }
            // The unsigned shift halves the sum correctly even when low + high overflows int.
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (key > midValue) {
                low = mid + 1;
            } else if (key < midValue) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
    }

    public static final int lowestSetBitIndex(long bits) {
        return trailingZeroCount(bits);
    }
}
