/*
 * Gives the selection layout's FrameLayout root and its three text views, flag, hint and label.
 * inflate creates the views, and bind looks each one up by id once and stores it.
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
 * Binds the selection layout's root and its child views.
 */
public final class SelectionBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView flag;
    public final TextView hint;
    public final TextView label;

    private SelectionBinding(FrameLayout rootView, TextView flag, TextView hint, TextView label) {
        this.rootView = rootView;
        this.flag = flag;
        this.hint = hint;
        this.label = label;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SelectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated without attaching and added afterwards, so the root gets the parent's
     * layout params either way. attachToParent true needs a non-null parent.
     */
    public static SelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The argument must be this layout's FrameLayout root, or the cast fails.
     */
    public static SelectionBinding bind(View rootView) {
        return new SelectionBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.flag),
                ViewBindings.findChildViewById(rootView, R.id.hint),
                ViewBindings.findChildViewById(rootView, R.id.label));
    }
}
