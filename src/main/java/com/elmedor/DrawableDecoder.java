/*
 * Glide resource decoder that accepts every Drawable and returns it wrapped as a resource,
 * unchanged. The requested width, height and options are ignored. The two interface methods
 * forward to public methods that a subclass can override to change either decision.
 */
package com.elmedor;

import com.bumptech.glide.load.engine.Resource;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;

public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {
    @Override
    public boolean handles(Drawable drawable, Options options) {
        return handlesDrawable(drawable, options);
    }

    @Override
    public Resource<Drawable> decode(Drawable drawable, int width, int height, Options options) {
        return decodeDrawable(drawable, width, height, options);
    }

    public Resource<Drawable> decodeDrawable(Drawable drawable, int width, int height, Options options) {
        return DrawableResources.of(drawable);
    }

    public boolean handlesDrawable(Drawable drawable, Options options) {
        return true;
    }
}
