/*
 * Picks a Glide target for an ImageView by resource class. Exactly Bitmap gets a
 * BitmapImageTarget, any Drawable subtype gets a DrawableImageViewTarget, and any other class is
 * rejected.
 */
package com.elmedor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

public class TargetFactory {

    public Target createTarget(ImageView imageView, Class resourceClass) {
        if (Bitmap.class.equals(resourceClass)) {
            return new BitmapImageTarget(imageView);
        }
        if (Drawable.class.isAssignableFrom(resourceClass)) {
            return new DrawableImageViewTarget(imageView);
        }
        // Any other requested class throws IllegalArgumentException naming that class.
        throw new IllegalArgumentException("Unhandled class: " + resourceClass + ", try .as*(Class).transcode(ResourceTranscoder)");
    }
}
