/*
 * Immutable description of a Lottie shape fill: its name, enabled flag, path fill rule, animatable
 * color, opacity and hidden flag. create turns it into drawing content by handing itself, with the
 * drawable and layer, to a new FillContent. That content then reads the fill through the getters.
 */
package com.elmedor;

import android.graphics.Path;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.animation.content.DrawingContent;
import com.airbnb.lottie.animation.content.FillContent;

public class ShapeFill implements LottieFactory {
    private final AnimatableColorValue color;
    private final boolean fillEnabled;
    private final Path.FillType fillType;
    private final boolean hidden;
    private final String name;
    private final ListRenderer opacity;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, AnimatableColorValue color, ListRenderer opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }

    @Override
    public DrawingContent create(com.airbnb.lottie.LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
        return new FillContent(drawable, layer, this);
    }

    public AnimatableColorValue getColor() {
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

    /**
     * Prints only the fillEnabled flag; nothing follows the color label.
     */
    public String toString() {
        return "ShapeFill{color=, fillEnabled=" + this.fillEnabled + '}';
    }
}
