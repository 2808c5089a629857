/*
 * Abstract strategy keyed by a video Quality. Its private constructor limits subclasses to nested
 * types, and of and DEFAULT build IntervalImpl instances with second arguments 1 and 0.
 */
package com.elmedor;

import androidx.camera.video.Quality;

public abstract class Strategy {

    private Strategy() {
    }

    public static Strategy of(Quality rounding) {
        return new IntervalImpl(rounding, 1);
    }

    static final Strategy DEFAULT = new IntervalImpl(Quality.DEFAULT, 0);

    abstract static class Variant extends Strategy {

        Variant() {
            super();
        }

        abstract Quality getRounding();
        abstract int getLevel();
    }
}
