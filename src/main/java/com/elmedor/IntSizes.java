package com.elmedor;

/**
 * Packed integer sizes, as Compose stores an IntSize: width in the high 32 bits, height in the low.
 */
public abstract class IntSizes {
   public static final long pack(int width, int height) {
      // The mask stops a negative height from sign-extending into the width's half.
      return ((long) width << 32) | (height & 4294967295L);
   }

   public static final int getWidth(long size) {
      return (int) (size >> 32);
   }

   public static final int getHeight(long size) {
      return (int) size;
   }
}
