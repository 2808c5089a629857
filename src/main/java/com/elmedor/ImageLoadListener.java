package com.elmedor;

import android.widget.ImageView;

/**
 * Load callbacks. onImageLoaded receives the target view and the image URL.
 */
public interface ImageLoadListener {

    void onStart();

    void onFailed();

    void onImageLoaded(ImageView imageView, String imageUrl);

    void onProgress(final int val, final float factor, final int diff);
}
