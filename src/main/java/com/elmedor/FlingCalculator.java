/*
 * Computes fling distance and duration for a start velocity from a density-scaled deceleration
 * rate and a scale factor. Both come from one log-decay value d from FlingCalculator2 and the
 * decay constant k: distance is scale × rate × exp(k/(k−1) × d) and duration in milliseconds is
 * exp(d/(k−1)) × 1000. getFlingInfo computes d once for both and wraps them with the velocity in a
 * FlingInfo, which interpolates position and velocity over time.
 */
package com.elmedor;

public final class FlingCalculator {
   private final float decelerationRate;
   private final DensityScope density;
   private final float scale;

   public FlingCalculator(float scale, DensityScope density) {
      this.scale = scale;
      this.density = density;
      // The rate is computed once from the constructor's density and stays fixed for this
      // calculator.
      this.decelerationRate = this.computeDecelerationRate(density);
   }

   private final float computeDecelerationRate(DensityScope density) {
      return FlingMath.computeScale(0.84F, density.getDensity());
   }

   private final double computeDeceleration(float velocity) {
      return FlingCalculator2.INSTANCE.computeLogDecay(velocity, this.scale * this.decelerationRate);
   }

   public final float getFlingDistance(float velocity) {
      double deceleration = computeDeceleration(velocity);
      double decayMinusOne = FlingMath.getDecayConstant() - 1.0;
      return (float)(this.scale * this.decelerationRate * Math.exp(FlingMath.getDecayConstant() / decayMinusOne * deceleration));
   }

   public final long getFlingDuration(float velocity) {
      // Example: when d/(k−1) is 0 the duration is exp(0) × 1000 = 1000 ms.
      return (long)(Math.exp(computeDeceleration(velocity) / (FlingMath.getDecayConstant() - 1.0)) * 1000.0);
   }

   public final FlingInfo getFlingInfo(float velocity) {
      double deceleration = computeDeceleration(velocity);
      double decayMinusOne = FlingMath.getDecayConstant() - 1.0;
      // Same formulas as getFlingDistance and getFlingDuration, but computeDeceleration runs only
      // once for both values.
      return new FlingInfo(velocity, (float)(this.scale * this.decelerationRate * Math.exp(FlingMath.getDecayConstant() / decayMinusOne * deceleration)), (long)(Math.exp(deceleration / decayMinusOne) * 1000.0));
   }

   /**
    * Immutable result of one fling; getPosition and getVelocity multiply in the sign of
    * initialVelocity to give the direction.
    */
   public static final class FlingInfo {
      private final float distance;
      private final long duration;
      private final float initialVelocity;

      public FlingInfo(float initialVelocity, float distance, long duration) {
         this.initialVelocity = initialVelocity;
         this.distance = distance;
         this.duration = duration;
      }

      public final float getPosition(long time) {
         float progress;
         // time shares the duration's millisecond unit; e.g. time 150 with duration 300 gives
         // progress 0.5, and a zero duration is treated as progress 1, the end of the fling.
         if (this.duration > 0L) {
            progress = (float)time / this.duration;
         } else {
            progress = 1.0F;
         }

         return this.distance * Math.signum(this.initialVelocity) * FlingCalculator2.INSTANCE.getFlingResult(progress).getDistanceCoefficient();
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof FlingInfo)) {
            return false;
         }
         FlingInfo info = (FlingInfo)other;
         if (Float.compare(this.initialVelocity, info.initialVelocity) != 0) {
            return false;
         }
         if (Float.compare(this.distance, info.distance) != 0) {
            return false;
         }
         return this.duration == info.duration;
      }

      @Override
      public int hashCode() {
         return (Float.hashCode(this.initialVelocity) * 31 + Float.hashCode(this.distance)) * 31 + Long.hashCode(this.duration);
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("FlingInfo(initialVelocity=");
         builder.append(this.initialVelocity);
         builder.append(", distance=");
         builder.append(this.distance);
         builder.append(", duration=");
         builder.append(this.duration);
         builder.append(')');
         return builder.toString();
      }

      public final float getVelocity(long time) {
         float progress;
         if (this.duration > 0L) {
            progress = (float)time / this.duration;
         } else {
            progress = 1.0F;
         }

         // Velocity is coefficient × direction × distance / duration, times 1000 to turn
         // per-millisecond into per-second; e.g. distance 300, duration 600 and coefficient 1 give
         // 500 per second.
         return FlingCalculator2.INSTANCE.getFlingResult(progress).getVelocityCoefficient() * Math.signum(this.initialVelocity) * this.distance / this.duration * 1000.0F;
      }
   }
}
