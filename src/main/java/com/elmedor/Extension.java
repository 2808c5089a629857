package com.elmedor;

import androidx.compose.animation.core.AnimationSpec;

/**
 * Marker interface that adds no members to AnimationSpec.
 */
public interface Extension extends AnimationSpec {
}
