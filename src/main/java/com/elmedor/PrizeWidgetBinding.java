/*
 * inflate() builds prize_widget and hands its root to bind(), which casts the root to FrameLayout
 * and finds container by id among its children.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the prize_widget layout's root and its child views.
 */
public final class PrizeWidgetBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LinearLayout container;

    private PrizeWidgetBinding(FrameLayout rootView, LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PrizeWidgetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PrizeWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching still lets a given parent supply layout params; the root
        // joins the parent only when attachToParent is true, and a null parent then throws.
        View root = inflater.inflate(R.layout.prize_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PrizeWidgetBinding bind(View rootView) {
        // container is null when no child has that id.
        return new PrizeWidgetBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.container));
    }
}
