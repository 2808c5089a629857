/*
 * Wraps a view inflated from the bank_id_sign_up layout, keeping its FrameLayout root and three
 * buttons found by id so callers read fields instead of looking views up.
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
 * Binds the bank_id_sign_up layout's root and its child views.
 */
public final class BankIdSignUpBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button bankIdButton;
    public final Button loginButton;
    public final Button noBankIdButton;

    private BankIdSignUpBinding(FrameLayout rootView, Button bankIdButton, Button loginButton, Button noBankIdButton) {
        this.rootView = rootView;
        this.bankIdButton = bankIdButton;
        this.loginButton = loginButton;
        this.noBankIdButton = noBankIdButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BankIdSignUpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, so parent still supplies the layout params. The
     * view is added only when attachToParent is true, which requires a non-null parent.
     */
    public static BankIdSignUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bank_id_sign_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A button id absent from the layout yields a null field, and a root that is not a FrameLayout
     * fails the cast.
     */
    public static BankIdSignUpBinding bind(View rootView) {
        return new BankIdSignUpBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.bankIdButton),
                ViewBindings.findChildViewById(rootView, R.id.loginButton),
                ViewBindings.findChildViewById(rootView, R.id.noBankIdButton));
    }
}
