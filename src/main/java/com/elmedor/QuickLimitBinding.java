/*
 * Holds the quick_limit views: inflate() builds the layout and passes its root to bind(), which
 * casts it to FrameLayout and finds the text view by id.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the quick_limit layout's root and its child views.
 */
public final class QuickLimitBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView text;

    private QuickLimitBinding(FrameLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static QuickLimitBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    public static QuickLimitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.quick_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static QuickLimitBinding bind(View rootView) {
        // text is null when no child has that id, and a view that is not a TextView under it makes
        // bind() throw ClassCastException.
        return new QuickLimitBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.text));
    }
}
