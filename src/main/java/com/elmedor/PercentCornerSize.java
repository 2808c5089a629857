/*
 * Corner size given as a percentage of the shape's shorter side and converted to pixels on demand.
 * Equality and hashing depend on the percent alone.
 */
package com.elmedor;

import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.ui.geometry.Size;

final class PercentCornerSize implements CornerSize {

    private final float percent;

    public PercentCornerSize(float f) {
        this.percent = f;
        // The check runs after the field is set, but throwing still aborts construction. NaN
        // passes, because both comparisons are false for it.
        if (f < 0.0f || f > 100.0f) {
            throw new IllegalArgumentException("The percent should be in the range of [0, 100]");
        }
    }

    @Override
    public float toPx(long j, DensityScope density) {
        // Example: 50% of a 200 x 100 size gives 0.5 * 100 = 50 px. The density is not used.
        return (this.percent / 100.0f) * Size.minDimension(j);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PercentCornerSize)) {
            return false;
        }
        return Float.compare(this.percent, ((PercentCornerSize) other).percent) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.percent);
    }

    @Override
    public String toString() {
        return "CornerSize(size = " + this.percent + "%)";
    }
}
