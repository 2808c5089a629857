/*
 * Binds casino_tile_info. inflate builds the layout, and bind stores the root twice, as rootView
 * and as container, then finds the content frame, icon and title by id.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the casino_tile_info layout's root and its child views.
 */
public final class CasinoTileInfoBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * container and getRoot() always refer to the same object, so a change made through either one
     * affects the single root view.
     */
    public final ConstraintLayout container;
    /**
     * Typed as FrameLayout, so the view with id contentLayout must be one or bind fails with
     * ClassCastException.
     */
    public final FrameLayout contentLayout;
    public final ImageView iconImage;
    public final TextView titleText;

    private CasinoTileInfoBinding(ConstraintLayout rootView, ConstraintLayout container, FrameLayout contentLayout, ImageView iconImage, TextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CasinoTileInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CasinoTileInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.casino_tile_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both root casts target ConstraintLayout, so the layout's top element must be one. The other
     * three views are searched for below the root.
     */
    public static CasinoTileInfoBinding bind(View rootView) {
        // The root is the container itself.
        return new CasinoTileInfoBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.contentLayout),
                ViewBindings.findChildViewById(rootView, R.id.iconImage),
                ViewBindings.findChildViewById(rootView, R.id.titleText));
    }
}
