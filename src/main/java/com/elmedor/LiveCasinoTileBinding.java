/*
 * Holds the root of the live_casino_tile layout, a FrameLayout with no child views bound by id, so
 * getRoot is the only view a caller gets.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the live_casino_tile layout's root and its child views.
 */
public final class LiveCasinoTileBinding implements ViewBinding {
    private final FrameLayout rootView;

    private LiveCasinoTileBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LiveCasinoTileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The tile is inflated unattached and added to parent only when attachToParent is true; a null
     * parent then makes addView throw.
     */
    public static LiveCasinoTileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_casino_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LiveCasinoTileBinding bind(View rootView) {
        return new LiveCasinoTileBinding((FrameLayout) rootView);
    }
}
