/*
 * Holds the quick_limit_amounts views: inflate() builds the layout and hands its root to bind(),
 * which casts the root to FrameLayout and finds limitsContainer and title by id among its
 * children.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the quick_limit_amounts layout's root and its child views.
 */
public final class QuickLimitAmountsBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Typed LinearLayoutCompat, so the view under limitsContainer must be that class or bind()
     * throws ClassCastException.
     */
    public final LinearLayoutCompat limitsContainer;
    public final TextView title;

    private QuickLimitAmountsBinding(FrameLayout rootView, LinearLayoutCompat limitsContainer, TextView title) {
        this.rootView = rootView;
        this.limitsContainer = limitsContainer;
        this.title = title;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static QuickLimitAmountsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static QuickLimitAmountsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the root joins parent only when attachToParent is true, and parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.quick_limit_amounts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static QuickLimitAmountsBinding bind(View rootView) {
        // Either field is null when no child carries its id.
        return new QuickLimitAmountsBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.limitsContainer),
                ViewBindings.findChildViewById(rootView, R.id.title));
    }
}
