/*
 * Wraps a Bitmap as a Glide Resource. It reports the bitmap's byte size, prepares it for drawing
 * on initialize, and returns it to a BitmapPool when recycled.
 */
package com.elmedor;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import android.graphics.Bitmap;

public class BitmapResource implements Resource, Initializable {
    private final Bitmap bitmap;
    private final BitmapPool bitmapPool;

    public BitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
        this.bitmap = (Bitmap) NullChecks.checkNotNull(bitmap, "Bitmap must not be null");
        this.bitmapPool = (BitmapPool) NullChecks.checkNotNull(bitmapPool, "BitmapPool must not be null");
    }

    /**
     * Gives null for a null bitmap instead of building a wrapper.
     */
    public static BitmapResource ofBitmap(Bitmap bitmap, BitmapPool bitmapPool) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapResource(bitmap, bitmapPool);
    }

    @Override
    public void recycle() {
        // Hands the bitmap to the pool for reuse, so it must not be used through get() after this
        // call.
        this.bitmapPool.put(this.bitmap);
    }

    @Override
    public Class getResourceClass() {
        return Bitmap.class;
    }

    @Override
    public Bitmap get() {
        return this.bitmap;
    }

    @Override
    public int getSize() {
        return Util.getBitmapByteSize(this.bitmap);
    }

    @Override
    public void initialize() {
        this.bitmap.prepareToDraw();
    }
}
