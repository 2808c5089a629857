/*
 * Wraps an inflated congratulations view tree: a logo, a title, a description and two buttons, one
 * for deposit and one for explore. Both inflate overloads end in bind, which looks up each child
 * once and keeps it in a public field for the caller to fill and wire.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the congratulations layout's root and its child views.
 */
public final class CongratulationsBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * The caller sets the click listeners of both buttons; the binding only exposes them.
     */
    public final Button depositButton;
    public final TextView descriptionText;
    public final Button exploreButton;
    public final ImageView logo;
    public final TextView titleText;

    private CongratulationsBinding(FrameLayout rootView, Button depositButton, TextView descriptionText, Button exploreButton, ImageView logo, TextView titleText) {
        this.rootView = rootView;
        this.depositButton = depositButton;
        this.descriptionText = descriptionText;
        this.exploreButton = exploreButton;
        this.logo = logo;
        this.titleText = titleText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CongratulationsBinding inflate(LayoutInflater inflater) {
        // No parent, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    public static CongratulationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; attaching is done by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.congratulations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CongratulationsBinding bind(View rootView) {
        // Arguments follow the constructor's order. A missing id gives a null field, and the cast
        // fails if the layout's root is not a FrameLayout.
        return new CongratulationsBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.depositButton),
                ViewBindings.findChildViewById(rootView, R.id.descriptionText),
                ViewBindings.findChildViewById(rootView, R.id.exploreButton),
                ViewBindings.findChildViewById(rootView, R.id.logo),
                ViewBindings.findChildViewById(rootView, R.id.titleText));
    }
}
