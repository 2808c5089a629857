/*
 * Animation spec that jumps instead of interpolating: the initial value holds for the whole
 * duration and the target value applies from then on. Once the animation ends the final value is
 * returned, and there is no start offset.
 */
package com.elmedor;

import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec;

// Holds the initial value until the duration has elapsed, then switches to the target value
public final class HoldInterpolator implements VectorizedDurationBasedAnimationSpec {
   private final int durationSeconds;

   public HoldInterpolator(int durationSeconds) {
      this.durationSeconds = durationSeconds;
   }

   @Override
   public int getDurationSeconds() {
      return this.durationSeconds;
   }

   @Override
   public VectorValue getValueAt(long t, VectorValue initialAmount, VectorValue targetAmount, VectorValue finalAmount) {
      // The cut-off is durationSeconds times 1,000,000 in the units of t, so a duration of 2
      // switches at t = 2,000,000.
      return t < (long) this.getDurationSeconds() * 1000000L ? initialAmount : targetAmount;
   }

   @Override
   public VectorValue getValueAfter(long t, VectorValue initialAmount, VectorValue targetAmount, VectorValue finalAmount) {
      return finalAmount;
   }

   @Override
   public int getOffset() {
      return 0;
   }
}
