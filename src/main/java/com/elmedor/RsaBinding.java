/*
 * Gives typed access to the rsa screen: inflate builds R.layout.rsa and passes its root to bind,
 * which casts it to FrameLayout and looks up pinInput, loginButton, promptText, trustIcon and
 * focusTarget by id among its descendants.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the rsa layout's root and its child views.
 */
public final class RsaBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * focusTarget is typed as plain View, so any view class under that id binds without a cast
     * failure.
     */
    public final View focusTarget;
    public final Button loginButton;
    /**
     * pinInput is the only editable view here, so text entered on this screen is read through this
     * field.
     */
    public final EditText pinInput;
    public final TextView promptText;
    public final ImageView trustIcon;

    private RsaBinding(FrameLayout rootView, View focusTarget, Button loginButton, EditText pinInput, TextView promptText, ImageView trustIcon) {
        this.rootView = rootView;
        this.focusTarget = focusTarget;
        this.loginButton = loginButton;
        this.pinInput = pinInput;
        this.promptText = promptText;
        this.trustIcon = trustIcon;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static RsaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true with a null parent throws at addView; otherwise the parent only
     * gives the root its layout params.
     */
    public static RsaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rsa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RsaBinding bind(View rootView) {
        return new RsaBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.focusTarget),
                ViewBindings.findChildViewById(rootView, R.id.loginButton),
                ViewBindings.findChildViewById(rootView, R.id.pinInput),
                ViewBindings.findChildViewById(rootView, R.id.promptText),
                ViewBindings.findChildViewById(rootView, R.id.trustIcon));
    }
}
