/*
 * Computes the last value actually reached by an int or long progression that runs from start
 * toward end in steps of step. Both variants use non-negative remainders, so end - start is never
 * computed directly.
 */
package com.elmedor;

public abstract class ProgressionUtils {
    private static final int differenceModulo(int a, int b, int c) {
        return modulo(modulo(a, c) - modulo(b, c), c);
    }

    private static final long differenceModuloLong(long a, long b, long c) {
        return moduloLong(moduloLong(a, c) - moduloLong(b, c), c);
    }

    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            // Example: start 0, end 10, step 3 gives differenceModulo(10, 0, 3) = 1, so the last
            // element is 9. If start >= end, end itself is returned.
            return start >= end ? end : end - ProgressionUtils.differenceModulo(end, start, step);
        }
        if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        }
        // Negative steps mirror the positive case: start 10, end 0, step -3 gives 0 + 1 = 1.
        return start <= end ? end : end + ProgressionUtils.differenceModulo(start, end, -step);
    }

    public static final long getProgressionLastElementLong(long start, long end, long step) {
        if (step > 0) {
            return start >= end ? end : end - ProgressionUtils.differenceModuloLong(end, start, step);
        }
        if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        }
        return start <= end ? end : end + ProgressionUtils.differenceModuloLong(start, end, -step);
    }

    /**
     * Shifts Java's signed remainder into 0..b-1, so -7 % 3 = -1 becomes 2.
     */
    private static final int modulo(int a, int b) {
        int result = a % b;
        return result >= 0 ? result : result + b;
    }

    private static final long moduloLong(long a, long b) {
        long result = a % b;
        return result >= 0 ? result : result + b;
    }
}
