/*
 * Holds the floating_panel layout's FrameLayout root and seven child views as fields. inflate
 * builds the view tree, attaches it to a parent only when asked, and passes the tree to bind. bind
 * looks up each child by ID and stores it without a null check, so a child whose ID is absent ends
 * up as a null field.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the floating_panel layout's root and its child views.
 */
public final class FloatingPanelBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View expandedIndicator;
    public final FrameLayout fixedItems;
    public final FrameLayout panel;
    public final FrameLayout scrollContainer;
    public final FrameLayout scrollItems;
    public final Button toggleButton;
    public final ImageView toggleIcon;

    private FloatingPanelBinding(FrameLayout rootView, View expandedIndicator, FrameLayout fixedItems, FrameLayout panel, FrameLayout scrollContainer, FrameLayout scrollItems, Button toggleButton, ImageView toggleIcon) {
        this.rootView = rootView;
        this.expandedIndicator = expandedIndicator;
        this.fixedItems = fixedItems;
        this.panel = panel;
        this.scrollContainer = scrollContainer;
        this.scrollItems = scrollItems;
        this.toggleButton = toggleButton;
        this.toggleIcon = toggleIcon;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FloatingPanelBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    public static FloatingPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still applies the parent's layout params. Attaching happens
        // separately below, so bind always receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.floating_panel, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FloatingPanelBinding bind(View rootView) {
        // The cast throws ClassCastException if the root is not a FrameLayout. Each child's type
        // is inferred from the constructor parameter, so a view of another class fails its cast at
        // this call.
        return new FloatingPanelBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.expandedIndicator),
                ViewBindings.findChildViewById(rootView, R.id.fixedItems),
                ViewBindings.findChildViewById(rootView, R.id.panel),
                ViewBindings.findChildViewById(rootView, R.id.scrollContainer),
                ViewBindings.findChildViewById(rootView, R.id.scrollItems),
                ViewBindings.findChildViewById(rootView, R.id.toggleButton),
                ViewBindings.findChildViewById(rootView, R.id.toggleIcon));
    }
}
