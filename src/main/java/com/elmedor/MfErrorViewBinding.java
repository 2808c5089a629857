/*
 * Wraps the mf_error_view layout, whose FrameLayout root and single errorText child are looked up
 * once in bind and held in final fields; inflate delegates to bind after building the tree.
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
 * Binds the mf_error_view layout's root and its child views.
 */
public final class MfErrorViewBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Null if the bound tree has no child with this ID, since bind does not check the lookup
     * result.
     */
    public final TextView errorText;

    private MfErrorViewBinding(FrameLayout rootView, TextView errorText) {
        this.rootView = rootView;
        this.errorText = errorText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MfErrorViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent only to derive the root's LayoutParams, then attaches by hand when
     * asked; a null parent with a true flag throws NullPointerException.
     */
    public static MfErrorViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mf_error_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MfErrorViewBinding bind(View rootView) {
        return new MfErrorViewBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.errorText));
    }
}
