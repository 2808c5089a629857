/*
 * Wraps the top_tile layout, a FrameLayout root with no bound children, made either by inflating
 * the layout or by binding a view already inflated. Both paths end in bind.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the top_tile layout's root and its child views.
 */
public final class TopTileBinding implements ViewBinding {
    private final FrameLayout rootView;

    private TopTileBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TopTileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TopTileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here. When attachToParent is true the
        // view is added by hand, so parent must not be null then.
        View root = inflater.inflate(R.layout.top_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TopTileBinding bind(View rootView) {
        // A root of any other view type fails the cast.
        return new TopTileBinding((FrameLayout) rootView);
    }
}
