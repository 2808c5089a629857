/*
 * Wraps the top_cell layout, whose root is a FrameLayout with no bound children. Every inflate
 * overload ends in bind, so a binding is always built from the root view.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the top_cell layout's root and its child views.
 */
public final class TopCellBinding implements ViewBinding {
    private final FrameLayout rootView;

    private TopCellBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TopCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TopCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets the parent supply layout params only; the view
        // is added afterwards, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.top_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TopCellBinding bind(View rootView) {
        // Throws ClassCastException if the given view is not a FrameLayout.
        return new TopCellBinding((FrameLayout) rootView);
    }
}
