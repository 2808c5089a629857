/*
 * Wraps an inflated R.layout.included tree and exposes only its root FrameLayout; both inflate
 * overloads end in bind, which does the wrapping.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the included layout's root and its child views.
 */
public final class IncludedBinding implements ViewBinding {
    private final FrameLayout rootView;

    private IncludedBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static IncludedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IncludedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false still lets a non-null parent supply layout params without attaching;
        // addView then attaches by hand, so attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.included, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncludedBinding bind(View rootView) {
        return new IncludedBinding((FrameLayout) rootView);
    }
}
