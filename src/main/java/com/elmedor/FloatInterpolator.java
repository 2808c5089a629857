/*
 * Declares a contract over pairs of floats: a fallback, a combination, long rounding and two
 * time-based variants.
 */
package com.elmedor;

public interface FloatInterpolator {
   float getFallbackValue();

   float combine(float first, float second);

   long roundToLong(float first, float second);

   float interpolateFromTime(long time, float first, float second);

   float interpolateToTime(long time, float first, float second);
}
