/*
 * Gives typed access to the maintenance screen's message view. The one-argument inflate delegates
 * with no parent, so that view is never attached. The three-argument form inflates detached,
 * attaches only on request, and passes the root to bind.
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
 * Binds the maintenance layout's root and its child views.
 */
public final class MaintenanceBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView messageView;

    private MaintenanceBinding(FrameLayout rootView, TextView messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MaintenanceBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach set to false, the caller must add the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    public static MaintenanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.maintenance, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MaintenanceBinding bind(View rootView) {
        // The root must be a FrameLayout. messageView is null if the id is absent.
        return new MaintenanceBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.messageView));
    }
}
