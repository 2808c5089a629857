/*
 * Immutable holder for nine optional animation values (transform, shape, fill, gradient, stroke
 * width, rotation, position, scale, anchor), each exposed through a getter. Any value may be null,
 * so readers must check before use. newBuilder hands this configuration to a LayerAnimation.
 */
package com.elmedor;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.layer.BaseLayer;

public class AnimationLayerConfig implements LottieFactory {
    private final FillValue fill;
    private final GradientValue gradient;
    private final ShapeValue shape;
    private final FloatValue strokeWidth;
    private final FloatValue scale;
    private final TransformValue transform;
    private final FloatValue anchor;
    private final FloatValue rotation;
    private final FloatValue position;

    public AnimationLayerConfig() {
        // Every value is null here, so each getter on this instance returns null.
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * The parameter order differs from the field order, and five parameters share the type
     * FloatValue, so swapping strokeWidth, rotation, position, scale or anchor still compiles and
     * silently stores the wrong value.
     */
    public AnimationLayerConfig(TransformValue transform, ShapeValue shape, FillValue fill, FloatValue strokeWidth, GradientValue gradient, FloatValue rotation, FloatValue position, FloatValue scale, FloatValue anchor) {
        this.transform = transform;
        this.shape = shape;
        this.fill = fill;
        this.strokeWidth = strokeWidth;
        this.gradient = gradient;
        this.rotation = rotation;
        this.position = position;
        this.scale = scale;
        this.anchor = anchor;
    }

    @Override
    public Content create(com.airbnb.lottie.LottieDrawable drawable, LottieComposition animationSettings, BaseLayer animationCallback) {
        return null;
    }

    /**
     * Each call makes a new LayerAnimation around this same shared config.
     */
    public LayerAnimation newBuilder() {
        return new LayerAnimation(this);
    }

    public TransformValue getTransform() {
        return this.transform;
    }

    public FloatValue getPosition() {
        return this.position;
    }

    public GradientValue getGradient() {
        return this.gradient;
    }

    public ShapeValue getShape() {
        return this.shape;
    }

    public FloatValue getStrokeWidth() {
        return this.strokeWidth;
    }

    public FillValue getFill() {
        return this.fill;
    }

    public FloatValue getScale() {
        return this.scale;
    }

    public FloatValue getAnchor() {
        return this.anchor;
    }

    public FloatValue getRotation() {
        return this.rotation;
    }
}
