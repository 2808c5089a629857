/*
 * Packs two floats into one long in Compose Offset's bit layout, with x in the upper 32 bits and y
 * in the lower 32, and provides finite, unspecified and interpolation helpers for such values.
 */
package com.elmedor;

import androidx.compose.ui.geometry.Offset;

public abstract class FloatPacking {
   public static final long packFloats(float x, float y) {
      long xl = Float.floatToRawIntBits(x);
      // The mask stops sign extension; without it, the bits of a negative y would fill the upper
      // half and overwrite x.
      long yl = Float.floatToRawIntBits(y) & 4294967295L;
      return Offset.fromBits(xl << 32 | yl);
   }

   public static final boolean isFinite(long $this$isFinite) {
      float x = Offset.getX($this$isFinite);
      boolean finite;
      // Both axes must be neither infinite nor NaN; if x fails, y is never read.
      if(!Float.isInfinite(x) && !Float.isNaN(x)) {
         float y = Offset.getY($this$isFinite);
         if(!Float.isInfinite(y) && !Float.isNaN(y)) {
            finite = true;
         } else {
            finite = false;
         }
      } else {
         finite = false;
      }

      return finite;
   }

   public static final boolean isSet(long $this$isSet) {
      // The whole long is compared, so only the exact unspecified bit pattern counts as unset.
      long unspecified = Offset.Companion.getUnspecified();
      boolean result;
      if($this$isSet != unspecified) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static final long lerp(long a, long b, float t) {
      // Each axis is interpolated separately with the same t, and the two results are packed
      // again.
      return packFloats(LerpKt.lerpFloat(Offset.getX(a), Offset.getX(b), t), LerpKt.lerpFloat(Offset.getY(a), Offset.getY(b), t));
   }
}
