/*
 * Wraps the blind_structure layout, whose root is a FrameLayout, and exposes its single
 * actionButton; inflate creates the views and bind collects them.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the blind_structure layout's root and its child views.
 */
public final class BlindStructureBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button actionButton;

    private BlindStructureBinding(FrameLayout rootView, Button actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no parent to take layout params from, and nothing is
     * attached.
     */
    public static BlindStructureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlindStructureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached by hand, so the returned root is the layout's own
        // FrameLayout.
        View root = inflater.inflate(R.layout.blind_structure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BlindStructureBinding bind(View rootView) {
        // actionButton stays null when the root holds no child with that id.
        return new BlindStructureBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.actionButton));
    }
}
