/*
 * Wraps the casino_tile layout, whose FrameLayout root is its only bound view. No child views are
 * looked up, so anything inside the tile is reached through getRoot.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the casino_tile layout's root and its child views.
 */
public final class CasinoTileBinding implements ViewBinding {
    private final FrameLayout rootView;

    private CasinoTileBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CasinoTileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CasinoTileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.casino_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CasinoTileBinding bind(View rootView) {
        // bind only casts, so the root of casino_tile must be a FrameLayout or this throws
        // ClassCastException.
        return new CasinoTileBinding((FrameLayout) rootView);
    }
}
