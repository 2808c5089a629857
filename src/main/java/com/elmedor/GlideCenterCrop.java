/*
 * Glide bitmap transformation that center-crops the source to the requested output size, drawing
 * bitmaps from the shared pool. Its disk cache key is the bytes of a fixed identifier string.
 * Every instance equals every other and all share one constant hash code, so they share cached
 * results.
 */
package com.elmedor;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import android.graphics.Bitmap;

import java.security.MessageDigest;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class GlideCenterCrop extends BitmapTransformation
{
    private static final String ID = "com.bumptech.glide.load.resource.bitmap.CenterCrop";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    @Override
    public void updateDiskCacheKey( MessageDigest messageDigest )
    {
        messageDigest.update( ID_BYTES );
    }

    @Override
    protected Bitmap transform( BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight )
    {
        return TransformationUtils.centerCrop( pool, toTransform, outWidth, outHeight );
    }

    @Override
    public boolean equals( Object o )
    {
        return o instanceof GlideCenterCrop;
    }

    @Override
    public int hashCode()
    {
        return -599754482;
    }
}
