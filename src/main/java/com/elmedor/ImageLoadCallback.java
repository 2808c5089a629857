/*
 * Picasso callback for the URL preview image: it shows the holder's preview ImageView when loading
 * succeeds and sets it to GONE on error.
 */
package com.elmedor;

import com.squareup.picasso.Callback;

class ImageLoadCallback implements Callback {
    final UrlPreviewViewHolder holder;

    ImageLoadCallback(UrlPreviewViewHolder urlPreviewViewHolder) {
        this.holder = urlPreviewViewHolder;
    }

    @Override
    public void onError(Exception exc) {
        this.holder.previewImage.setVisibility(8);
    }

    @Override
    public void onSuccess() {
        this.holder.previewImage.setVisibility(0);
    }
}
