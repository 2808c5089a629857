package com.elmedor

import android.graphics.Shader

abstract class ShaderBrush : Brush2(null) {
    private var internalCurrentShader: Shader? = null
    private var currentShader: Shader?
        get() = internalCurrentShader
        set(value) {
            internalCurrentShader = value
        }

    // Size is updated when the cache is invalidated
    private var internalCachedSize = Size.Unspecified.packedValue
    private var cachedSize: Long
        get() = internalCachedSize
        set(value) {
            internalCachedSize = value
        }

    final override fun applyShader(
        size: Long,
        paint:PaintState,
        alpha: Float
    ) {
        var shader = currentShader
        // The shader is rebuilt only when none is cached or the size changed. An unspecified size
        // clears the cache and leaves the paint with no shader.
        if (shader == null || !sizeEquals(cachedSize, size)) {
            shader = if (size.isUnspecified) {
                cachedSize = Size.Unspecified.packedValue
                currentShader = null
                null
            } else {
                createShader(size).also {
                    cachedSize = size
                    currentShader = it
                }
            }
        }

        if (paint.startTime != StartTime.Unspecified) {
            paint.startTime = StartTime.Unspecified
        }

        // The paint is assigned only when its value differs, which avoids redundant updates on
        // every draw.
        if (paint.shader != shader) {
            paint.shader = shader
        }

        if (paint.alpha != alpha) {
            paint.alpha = alpha
        }
    }

    /**
     * Create a brand new shader configured correctly for [size]. This is called whenever the specified
     * [size] is changed from the last invocation of [createShader]. Note that if the same
     * size is provided for successive calls to drawing APIs, then the previous result of calling
     * [createShader] is used to avoid reallocations.
     */
    abstract fun createShader(size: Long): Shader
}
