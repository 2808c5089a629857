/*
 * Helpers for a 32-slot persistent vector: an empty default list, a fresh slot array, 5-bit index
 * extraction, and slot-count rounding.
 */
package com.elmedor;

public abstract class ComposeHelpers {
    public static final PersistentList getComposeDefault() {
        return SmallPersistentVector.Companion.getEMPTY();
    }

    public static final Object[] createSlotArray(Object item) {
        Object[] arr = new Object[32];
        arr[0] = item;
        return arr;
    }

    public static final int extractBits(int $this$extractBits, int n) {
        // Yields a slot index from 0 to 31. For example, 100 with n = 5 gives 100 >> 5 = 3, and 3
        // & 31 = 3.
        return ($this$extractBits >> n) & 31;
    }

    public static final int roundUpToSlotCount(int $this$roundUpToSlotCount) {
        // mask is 31: (value - 1) is rounded down to a multiple of 32
        int mask = (1 << Integer.bitCount(31)) - 1;
        // For example, 33 gives 32 & ~31 = 32, and 32 gives 31 & ~31 = 0.
        return ($this$roundUpToSlotCount - 1) & (~mask);
    }
}
