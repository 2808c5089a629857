/*
 * A content scale that always returns the same factor for width and height, ignoring the source
 * size and the constraints, so FixedScale(2f) doubles an image on both axes. Equality uses
 * Float.compare, so two NaN values are equal and 0.0 differs from -0.0, which matches
 * Float.hashCode.
 */
package com.elmedor;

import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.ScaleFactorKt;

public final class FixedScale implements ContentScale {
    private final float value;

    public FixedScale(float value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FixedScale)) {
            return false;
        }

        return Float.compare(this.value, ((FixedScale) other).value) == 0;
    }

    @Override
    public long scale(long originalSize, long constraints) {
        return ScaleFactorKt.ScaleFactor(this.value, this.value);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "FixedScale(value=" + this.value + ")";
    }
}
