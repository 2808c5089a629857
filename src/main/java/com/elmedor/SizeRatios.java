/*
 * Each public method delegates to a private helper that divides destination by source per axis. A
 * zero source dimension gives an infinite or NaN float rather than an exception.
 */
package com.elmedor;

import androidx.compose.ui.geometry.Size;

/**
 * Scale ratios from a source size to a destination size, both given as packed sizes.
 */
public abstract class SizeRatios {
    private static final float widthRatioOf(long srcSize, long dstSize) {
        return Size.getWidth(dstSize) / Size.getWidth(srcSize);
    }

    /**
     * For a 100x50 source and a 200x200 destination, the width ratio is 2 and the height ratio 4,
     * so this returns 4.
     */
    private static final float maxRatioOf(long srcSize, long dstSize) {
        return Math.max(heightRatioOf(srcSize, dstSize), widthRatioOf(srcSize, dstSize));
    }

    /**
     * With the same 100x50 to 200x200 example this returns 2, the ratio at which both axes still
     * fit.
     */
    private static final float minRatioOf(long srcSize, long dstSize) {
        return Math.min(heightRatioOf(srcSize, dstSize), widthRatioOf(srcSize, dstSize));
    }

    private static final float heightRatioOf(long srcSize, long dstSize) {
        return Size.getHeight(dstSize) / Size.getHeight(srcSize);
    }

    public static final float widthRatio(long srcSize, long dstSize) {
        return widthRatioOf(srcSize, dstSize);
    }

    public static final float heightRatio(long srcSize, long dstSize) {
        return heightRatioOf(srcSize, dstSize);
    }

    public static final float maxRatio(long srcSize, long dstSize) {
        return maxRatioOf(srcSize, dstSize);
    }

    public static final float minRatio(long srcSize, long dstSize) {
        return minRatioOf(srcSize, dstSize);
    }
}
