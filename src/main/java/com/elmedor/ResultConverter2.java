package com.elmedor;

import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec;
import androidx.compose.animation.core.TwoWayConverter;

public interface ResultConverter2 extends Extension {
    /**
     * Implementations receive the converter and return the resulting VectorizedDurationBasedAnimationSpec.
     */
    VectorizedDurationBasedAnimationSpec convert(TwoWayConverter converter);
}
