/*
 * Builds a linear gradient Shader by passing every argument unchanged to
 * PlatformShaders.linearGradient.
 */
package com.elmedor;

import android.graphics.Shader;

import java.util.List;

public abstract class GradientShaders {
    public static final Shader createGradientShader(long from, long to, List colors, List colorStops, int tileMode) {
        return PlatformShaders.linearGradient(from, to, colors, colorStops, tileMode);
    }
}
