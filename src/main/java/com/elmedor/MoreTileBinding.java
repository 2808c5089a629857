/*
 * Wraps an inflated more_tile layout whose FrameLayout root is the only view it keeps. inflate
 * runs the inflater, adds the root to the parent when asked, then calls bind.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the more_tile layout's root and its child views.
 */
public final class MoreTileBinding implements ViewBinding {
    private final FrameLayout rootView;

    private MoreTileBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MoreTileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MoreTileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false still applies the parent's layout params.
        View root = inflater.inflate(R.layout.more_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MoreTileBinding bind(View rootView) {
        // No children are looked up; only the cast constrains the root, which must be a
        // FrameLayout.
        return new MoreTileBinding((FrameLayout) rootView);
    }
}
