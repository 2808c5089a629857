package com.elmedor;

import android.view.View;
import android.widget.ImageView;


import kotlin.jvm.functions.Function1;

/**
 * Base holder for game image tiles. Subclasses bind the data, and the lifecycle hooks do nothing
 * unless overridden.
 */
public abstract class ImageViewHolder extends BaseViewHolder {
    private final ImageView imageView;

    public ImageViewHolder(View view) {
        super(view);
        // The layout must contain a view with id R.id.image, or the field is null.
        imageView = view.findViewById(R.id.image);
    }

    public final ImageView getImageView() {
        return imageView;
    }

    public void onRecycled() {
    }

    public void onViewAttached() {
    }

    public void onViewDetached() {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    /**
     * Passes the two trailing flags at their defaults (no forced preload, preview placeholder). The
     * other overload passes them explicitly.
     */
    protected final void loadImage(Long iconCode, String imageUrl, Function1 onRequestCreated,
                                   int placeholderRes) {
        int icon = ResourceUtils.pickPrimaryIcon(iconCode);
        ResourceUtils.INSTANCE.displayIcon(imageView, imageUrl, icon, onRequestCreated, placeholderRes,
                false, true);
    }

    protected final void loadImage(Long iconCode, String imageUrl, Function1 block,
                                   int placeholderRes, boolean firstOption, boolean secondOption) {
        int icon = ResourceUtils.pickPrimaryIcon(iconCode);
        ResourceUtils.INSTANCE.displayIcon(imageView, imageUrl, icon, block, placeholderRes, firstOption, secondOption);
    }
}
