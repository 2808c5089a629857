/*
 * Linear interpolation helpers: progress 0 gives a, 1 gives b, and values outside that range
 * extrapolate.
 */
package com.elmedor;

import kotlin.math.MathKt;

public abstract class LerpKt {
   public static final float lerpFloat(float a, float b, float progress) {
      return (1 - progress) * a + progress * b;
   }

   public static final int lerpInt(int a, int b, float progress) {
      // The offset is rounded, so a=0, b=10, progress 0.25 gives 0 + round(2.5) = 3.
      return a + MathKt.roundToInt((double) (b - a) * progress);
   }
}
