/*
 * Creates a platform WindowInsetsAnimation from an insets type mask, an interpolator and a
 * duration in milliseconds, all passed through unchanged.
 */
package com.elmedor;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsAnimationFactory {
    public static WindowInsetsAnimation create(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
