/*
 * Wraps an inflated R.layout.item_mosaic_card tree and exposes only its root FrameLayout; inflate
 * builds the tree and bind wraps it.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the item_mosaic_card layout's root and its child views.
 */
public final class ItemMosaicCardBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ItemMosaicCardBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemMosaicCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMosaicCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false, a non-null parent only supplies layout params; the addView below does the
        // attaching, so attachToParent true needs a non-null parent or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_mosaic_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMosaicCardBinding bind(View rootView) {
        // The cast throws ClassCastException if the given view is not a FrameLayout, the root type
        // this binding expects.
        return new ItemMosaicCardBinding((FrameLayout) rootView);
    }
}
