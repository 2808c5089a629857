package com.elmedor;

/**
 * Packed integer offsets, as Compose stores an IntOffset: x in the high 32 bits, y in the low.
 */
public abstract class IntOffsets {
   public static final long pack(int x, int y) {
      // The mask stops a negative y from sign-extending into x's half.
      return ((long) x << 32) | (y & 4294967295L);
   }

   public static final int getX(long offset) {
      return (int) (offset >> 32);
   }

   public static final int getY(long offset) {
      return (int) offset;
   }
}
