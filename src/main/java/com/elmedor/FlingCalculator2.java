/*
 * Maps a normalized fling time to distance and velocity coefficients, using a shared singleton and
 * two 101-entry spline tables. SplineMath.computeSplineInfo fills those tables once, when the
 * class loads. getFlingResult reads only splineX. It interpolates linearly inside the
 * hundredth-wide segment that holds the time and returns the segment's slope as the velocity.
 * computeLogDecay stands apart from the tables and gives the natural log of a scaled speed over a
 * deceleration rate.
 */
package com.elmedor;

public final class FlingCalculator2 {
    public static final FlingCalculator2 INSTANCE = new FlingCalculator2();
    public static final int SCROLL_FRICTION_SCALE = 8;
    /**
     * There are 101 entries, so for indexes 0 to 99 the index + 1 read in getFlingResult stays
     * inside the array.
     */
    private static final float[] splineX = new float[101];
    private static final float[] splineY = new float[101];

    private FlingCalculator2() {
    }

    static {
        SplineMath.computeSplineInfo(splineX, splineY, 100);
    }

    public final double computeLogDecay(float velocity, float decelerationRate) {
        // Example: velocity -2000 and rate 0.015 give 2000 × 0.35 = 700, then 700 / 0.015 ≈
        // 46666.7, and ln ≈ 10.75. A zero velocity gives negative infinity, and a zero rate with a
        // nonzero velocity gives positive infinity.
        return Math.log((double) (Math.abs(velocity) * 0.35f) / decelerationRate);
    }

    public final FlingResult getFlingResult(float normalizedTime) {
        float startSegment;
        float startSplineValueSegment;
        // The cast truncates toward zero, so 0.255 maps to segment 25. A time of 1 or more takes
        // the end branch. A time of -0.01 or less gives a negative index and an
        // ArrayIndexOutOfBoundsException.
        int index = (int) (100 * normalizedTime);
        if (index < 100) {
            float startTimeSegment = index / 100.0f;
            float endTimeSegment = (index + 1) / 100.0f;
            float[] fArr = splineX;
            float startSplinePositionSegment = fArr[index];
            float endSplinePositionSegment = fArr[index + 1];
            float segmentDuration = endTimeSegment - startTimeSegment;
            // Example: for time 0.255 the segment runs from 0.25 to 0.26, so the result is
            // splineX[25] plus half the gap to splineX[26].
            startSegment = startSplinePositionSegment + ((normalizedTime - startTimeSegment) * ((endSplinePositionSegment - startSplinePositionSegment) / segmentDuration));
            startSplineValueSegment = (endSplinePositionSegment - startSplinePositionSegment) / segmentDuration;
        } else {
            // At or past the end, the full distance is reached and the velocity is zero.
            startSegment = 1.0f;
            startSplineValueSegment = 0.0f;
        }
        return new FlingResult(startSegment, startSplineValueSegment);
    }

    public static final class FlingResult {
        private final float distanceCoefficient;
        private final float velocityCoefficient;

        public FlingResult(float distanceCoefficient, float velocityCoefficient) {
            this.distanceCoefficient = distanceCoefficient;
            this.velocityCoefficient = velocityCoefficient;
        }

        public final float getDistanceCoefficient() {
            return this.distanceCoefficient;
        }

        public final float getVelocityCoefficient() {
            return this.velocityCoefficient;
        }

        /**
         * Float.compare makes NaN equal to NaN and keeps 0.0 apart from -0.0, which matches
         * Float.hashCode in hashCode.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FlingResult)) {
                return false;
            }
            FlingResult flingResult = (FlingResult) other;
            if (Float.compare(this.distanceCoefficient, flingResult.distanceCoefficient) != 0) {
                return false;
            }
            if (Float.compare(this.velocityCoefficient, flingResult.velocityCoefficient) != 0) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return (Float.hashCode(this.distanceCoefficient) * 31) + Float.hashCode(this.velocityCoefficient);
        }

        public String toString() {
            return "FlingResult(distanceCoefficient=" + this.distanceCoefficient + ", velocityCoefficient=" + this.velocityCoefficient + ')';
        }
    }
}
