/*
 * Holds the views of the live_dealer layout: a FrameLayout root and the contentContainer
 * FrameLayout beneath it, found once in bind after either inflate overload has built the tree.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the live_dealer layout's root and its child views.
 */
public final class LiveDealerBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout contentContainer;

    private LiveDealerBinding(FrameLayout rootView, FrameLayout contentContainer) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LiveDealerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Calling inflate with attachToParent true adds the root to parent, which must then be
     * non-null.
     */
    public static LiveDealerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_dealer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * contentContainer is null when no child of the root has that id; the root itself must be a
     * FrameLayout.
     */
    public static LiveDealerBinding bind(View rootView) {
        return new LiveDealerBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.contentContainer));
    }
}
