package com.elmedor;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * A {@link ResourceTranscoder} for {@link BitmapDrawable}s and {@link DrawableWrapper}s.
 *
 * <p>Uses the bitmap transcoder if the resource wraps a {@link BitmapDrawable} and
 * the drawable transcoder if the resource wraps a {@link DrawableWrapper}.
 *
 *  Returns null if the resource is neither.
 */
public final class DrawableTranscoderRouter implements ResourceTranscoder {
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder bitmapTranscoder;
    private final ResourceTranscoder drawableTranscoder;

    public DrawableTranscoderRouter(BitmapPool bitmapPool, ResourceTranscoder bitmapTranscoder,
                                    ResourceTranscoder drawableTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.drawableTranscoder = drawableTranscoder;
    }

    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        // get() must yield a Drawable; anything else throws ClassCastException.
        Drawable drawable = (Drawable) toTranscode.get();
        // Checked first. The bitmap is re-wrapped as a resource backed by bitmapPool before
        // bitmapTranscoder sees it.
        if (drawable instanceof BitmapDrawable) {
            return bitmapTranscoder.transcode(BitmapResource.ofBitmap(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        } else if (drawable instanceof GifDrawable) {
            // The original resource is handed over as it is.
            return drawableTranscoder.transcode(passThrough(toTranscode), options);
        } else {
            // Callers must handle null for any other drawable, e.g. a ColorDrawable.
            return null;
        }
    }

    /**
     * Returns its argument itself; nothing is copied or converted.
     */
    private static Resource passThrough(Resource result) {
        return result;
    }
}
