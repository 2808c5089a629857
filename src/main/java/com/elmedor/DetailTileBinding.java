/*
 * Exposes the detail_tile layout's image and two labels as fields; inflate builds the tree and
 * passes it to bind, which casts the root to FrameLayout and looks up each child by id.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the detail_tile layout's root and its child views.
 */
public final class DetailTileBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView leftImage;
    public final TextView rightLabel;
    public final TextView titleLabel;

    private DetailTileBinding(FrameLayout rootView, ImageView leftImage, TextView rightLabel, TextView titleLabel) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightLabel = rightLabel;
        this.titleLabel = titleLabel;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root's XML layout params are ignored and the view stays unattached.
     */
    public static DetailTileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailTileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; when attachToParent is true, the root is added with addView,
        // after it has taken layout params from the parent.
        View root = inflater.inflate(R.layout.detail_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Argument order must match the constructor (leftImage, rightLabel, titleLabel); the cast
     * throws for any other root type, and a missing child id leaves that field null.
     */
    public static DetailTileBinding bind(View rootView) {
        return new DetailTileBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.leftImage),
                ViewBindings.findChildViewById(rootView, R.id.rightLabel),
                ViewBindings.findChildViewById(rootView, R.id.titleLabel));
    }
}
