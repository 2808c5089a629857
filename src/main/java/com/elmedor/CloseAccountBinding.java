/*
 * Wraps an inflated close_account view tree so callers reach its children through fields instead
 * of repeated lookups. Both inflate overloads end in bind, which looks up each child once by id
 * and stores it. getRoot returns the root FrameLayout, for use as a screen's content or for adding
 * to a container.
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
 * Binds the close_account layout's root and its child views.
 */
public final class CloseAccountBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View close;
    public final TextView close_account_info;
    public final TextView close_account_session_limits;
    public final View contact_support;

    private CloseAccountBinding(FrameLayout rootView, View close, TextView close_account_info, TextView close_account_session_limits, View contact_support) {
        this.rootView = rootView;
        this.close = close;
        this.close_account_info = close_account_info;
        this.close_account_session_limits = close_account_session_limits;
        this.contact_support = contact_support;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CloseAccountBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left unattached.
        return inflate(inflater, null, false);
    }

    public static CloseAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so parent only supplies layout params; attaching is done by
        // hand below, and a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.close_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CloseAccountBinding bind(View rootView) {
        // findChildViewById gives null for an id missing from the layout, and that null is stored
        // as is. The cast fails when the layout's root is not a FrameLayout.
        return new CloseAccountBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.close),
                ViewBindings.findChildViewById(rootView, R.id.close_account_info),
                ViewBindings.findChildViewById(rootView, R.id.close_account_session_limits),
                ViewBindings.findChildViewById(rootView, R.id.contact_support));
    }
}
