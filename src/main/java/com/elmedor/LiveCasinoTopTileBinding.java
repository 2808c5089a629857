/*
 * Wraps the live_casino_top_tile layout, whose FrameLayout root is the only view exposed; no child
 * is looked up by id.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the live_casino_top_tile layout's root and its child views.
 */
public final class LiveCasinoTopTileBinding implements ViewBinding {
    private final FrameLayout rootView;

    private LiveCasinoTopTileBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LiveCasinoTopTileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LiveCasinoTopTileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the root its layout params from
        // parent.
        View root = inflater.inflate(R.layout.live_casino_top_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root of any type other than FrameLayout makes this cast throw ClassCastException, both
     * here and through inflate.
     */
    public static LiveCasinoTopTileBinding bind(View rootView) {
        return new LiveCasinoTopTileBinding((FrameLayout) rootView);
    }
}
