/*
 * Gives typed access to the PIN login screen's views, including the custom PinView that takes the
 * PIN. inflate creates the layout, adds it to the parent itself when asked, and delegates to bind.
 * bind casts the root to FrameLayout and finds each child by its id.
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

import com.elmedor.casinog.views.PinView;

/**
 * View binding of the PIN login screen (login_pin.xml).
 */
public final class LoginPinBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView forgottenPinText;
    public final Button loginButton;
    public final PinView pinLayout;
    public final TextView promptText;
    public final ImageView trustIcon;

    private LoginPinBinding(FrameLayout rootView, TextView forgottenPinText, Button loginButton, PinView pinLayout, TextView promptText, ImageView trustIcon) {
        this.rootView = rootView;
        this.forgottenPinText = forgottenPinText;
        this.loginButton = loginButton;
        this.pinLayout = pinLayout;
        this.promptText = promptText;
        this.trustIcon = trustIcon;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LoginPinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root, which bind expects.
        // Attaching is done on the next line only when requested.
        View root = inflater.inflate(R.layout.login_pin, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginPinBinding bind(View rootView) {
        // The generic lookup is typed by the constructor parameter, so a view under R.id.pinLayout
        // that is not a PinView fails with ClassCastException. A missing id yields null.
        return new LoginPinBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.forgottenPinText),
                ViewBindings.findChildViewById(rootView, R.id.loginButton),
                ViewBindings.findChildViewById(rootView, R.id.pinLayout),
                ViewBindings.findChildViewById(rootView, R.id.promptText),
                ViewBindings.findChildViewById(rootView, R.id.trustIcon));
    }
}
