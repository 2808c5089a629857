/*
 * No child views of the provider layout are bound: bind() only casts the given root to
 * FrameLayout, throwing ClassCastException for any other view, and getRoot() returns it.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the provider layout's root and its child views.
 */
public final class ProviderBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ProviderBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ProviderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, supplies layout params; the root is added to it only when
     * attachToParent is true, which needs a non-null parent.
     */
    public static ProviderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.provider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProviderBinding bind(View rootView) {
        return new ProviderBinding((FrameLayout) rootView);
    }
}
