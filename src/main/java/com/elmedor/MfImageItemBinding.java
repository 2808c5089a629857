/*
 * Wraps an inflated mf_image_item hierarchy: a FrameLayout root holding a container frame, an
 * image and a label, each looked up by id. Every inflate path ends in bind, which can also wrap a
 * view that was inflated elsewhere.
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
 * Binds the mf_image_item layout's root and its child views.
 */
public final class MfImageItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout container;
    public final ImageView image;
    public final TextView label;

    private MfImageItemBinding(FrameLayout rootView, FrameLayout container, ImageView image, TextView label) {
        this.rootView = rootView;
        this.container = container;
        this.image = image;
        this.label = label;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MfImageItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    public static MfImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mf_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MfImageItemBinding bind(View rootView) {
        // The root must be a FrameLayout or the cast throws. Child fields take whatever
        // findChildViewById returns, with no null check here.
        return new MfImageItemBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.container),
                ViewBindings.findChildViewById(rootView, R.id.image),
                ViewBindings.findChildViewById(rootView, R.id.label));
    }
}
