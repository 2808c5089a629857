/*
 * Gives typed access to the login screen's views. inflate creates the layout, adds it to the
 * parent itself when asked, and passes the root to bind. bind casts the root to FrameLayout and
 * looks up each child view by its id. The resulting fields are final and fixed for the binding's
 * life, so a new binding is needed for each newly inflated view.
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
 * View binding of the password login screen (login.xml).
 */
public final class LoginBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView forgotPasswordText;
    public final Button loginButton;
    public final EditText loginInput;
    public final EditText passwordInput;
    public final Button signUpButton;
    public final ImageView trustIcon;

    private LoginBinding(FrameLayout rootView, TextView forgotPasswordText, Button loginButton, EditText loginInput, EditText passwordInput, Button signUpButton, ImageView trustIcon) {
        this.rootView = rootView;
        this.forgotPasswordText = forgotPasswordText;
        this.loginButton = loginButton;
        this.loginInput = loginInput;
        this.passwordInput = passwordInput;
        this.signUpButton = signUpButton;
        this.trustIcon = trustIcon;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the call return the layout root rather than the
        // parent, which bind needs. Attaching then happens explicitly below.
        View root = inflater.inflate(R.layout.login, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null here or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginBinding bind(View rootView) {
        // The root must be a FrameLayout or the cast throws ClassCastException. Each lookup yields
        // null when its id is not found under the root, and the value is stored as it is.
        return new LoginBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.forgotPasswordText),
                ViewBindings.findChildViewById(rootView, R.id.loginButton),
                ViewBindings.findChildViewById(rootView, R.id.loginInput),
                ViewBindings.findChildViewById(rootView, R.id.passwordInput),
                ViewBindings.findChildViewById(rootView, R.id.signUpButton),
                ViewBindings.findChildViewById(rootView, R.id.trustIcon));
    }
}
