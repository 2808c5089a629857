/*
 * Places content inside a larger area according to a bias: -1 puts it at the start or top edge, 0
 * centres it and 1 puts it at the end or bottom edge. Each offset is (space - size) / 2 * (1 +
 * bias), rounded to the nearest int. In right-to-left layouts the horizontal bias is negated. The
 * two nested classes apply the same formula along a single axis.
 */
package com.elmedor;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.IntOffset;
import kotlin.math.MathKt;

public final class BiasAlignment implements Alignment {
    /**
     * Stored as given; it is flipped only at align time, when the layout runs right to left.
     */
    private final float horizontalBias;
    private final float verticalBias;

    public static final class HorizontalBiasAlignment implements Alignment.Horizontal {
        private final float bias;

        public HorizontalBiasAlignment(float bias) {
            this.bias = bias;
        }

        @Override
        public int align(int size, int space, LayoutDirection direction) {
            // Example: size 20, space 100, bias 0.5. Left to right gives 40 * 1.5 = 60; right to
            // left uses -0.5 and gives 40 * 0.5 = 20.
            return MathKt.roundToInt((space - size) / 2.0f * (1 + (direction == LayoutDirection.Ltr ? this.bias : (-1) * this.bias)));
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HorizontalBiasAlignment)) {
                return false;
            }
            HorizontalBiasAlignment horizontalBiasAlignment = (HorizontalBiasAlignment) obj;
            // Float.compare counts NaN as equal to itself and 0.0 as different from -0.0, which
            // matches Float.hashCode.
            return Float.compare(this.bias, horizontalBiasAlignment.bias) == 0;
        }

        public int hashCode() {
            return Float.hashCode(this.bias);
        }

        public String toString() {
            return "Horizontal(bias=" + this.bias + ')';
        }
    }

    public static final class VerticalBiasAlignment implements Alignment.Vertical {
        private final float bias;

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof VerticalBiasAlignment)) {
                return false;
            }
            VerticalBiasAlignment verticalBiasAlignment = (VerticalBiasAlignment) obj;
            return Float.compare(this.bias, verticalBiasAlignment.bias) == 0;
        }

        public int hashCode() {
            return Float.hashCode(this.bias);
        }

        public String toString() {
            return "Vertical(bias=" + this.bias + ')';
        }

        public VerticalBiasAlignment(float bias) {
            this.bias = bias;
        }

        @Override
        public int align(int size, int space) {
            // Example: size 10, space 50, bias -1 gives 20 * 0 = 0, the top edge. When content is
            // larger than the space, the offset turns negative.
            return MathKt.roundToInt((space - size) / 2.0f * (1 + this.bias));
        }
    }

    public BiasAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiasAlignment)) {
            return false;
        }
        BiasAlignment biasAlignment = (BiasAlignment) obj;
        if (Float.compare(this.horizontalBias, biasAlignment.horizontalBias) != 0 || Float.compare(this.verticalBias, biasAlignment.verticalBias) != 0) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Mixes both biases with a factor of 31, so swapping the horizontal and vertical values
        // usually changes the hash.
        return (Float.hashCode(this.horizontalBias) * 31) + Float.hashCode(this.verticalBias);
    }

    public String toString() {
        return "BiasAlignment(horizontalBias=" + this.horizontalBias + ", verticalBias=" + this.verticalBias + ')';
    }

    @Override
    public long align(long size, long space, LayoutDirection direction) {
        // The IntSize arguments are packed longs, so width and height are unpacked first. Both
        // halves become negative when the content exceeds the space.
        float halfWidth = (IntSize.width(space) - IntSize.width(size)) / 2.0f;
        float halfHeight = (IntSize.height(space) - IntSize.height(size)) / 2.0f;
        float horizontalFactor = (direction == LayoutDirection.Ltr ? this.horizontalBias : (-1) * this.horizontalBias) + 1;
        float one = 1;
        // Rounds each axis separately and packs x and y back into a single IntOffset long.
        return IntOffset.of(MathKt.roundToInt(halfWidth * horizontalFactor), MathKt.roundToInt(halfHeight * (this.verticalBias + one)));
    }
}
