package com.elmedor;

import android.graphics.Path;

/**
 * Immutable description of a fill. create builds one FillDrawingContent per layer.
 */
public class ShapeFill implements LottieFactory {
    private final AnimatableColor color;
    private final boolean fillEnabled;
    private final Path.FillType fillType;
    private final boolean hidden;
    private final String name;
    private final ListRenderer opacity;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, AnimatableColor color, ListRenderer opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }

    @Override
    public DrawingContent create(com.airbnb.lottie.LottieDrawable drawable, AnimationComposition composition, RenderLayer layer) {
        // A new content object is built on every call, holding this shape as its source.
        return new FillDrawingContent(drawable, layer, this);
    }

    public AnimatableColor getColor() {
        return this.color;
    }

    public Path.FillType getFillType() {
        return this.fillType;
    }

    public String getName() {
        return this.name;
    }

    public ListRenderer getOpacity() {
        return this.opacity;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public String toString() {
        // Only fillEnabled appears. The color value is never printed.
        return "ShapeFill{color=, fillEnabled=" + this.fillEnabled + '}';
    }
}
