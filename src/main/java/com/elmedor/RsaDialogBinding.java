/*
 * Gives typed access to the rsa_dialog layout's views. inflate builds the view tree from the
 * layout and hands its root to bind, which looks up each child by id once and keeps it in a final
 * field. getRoot returns the root, typed as FrameLayout, for a caller to attach or show.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elmedor.casinog.views.MfErrorView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the rsa_dialog layout's root and its child views.
 */
public final class RsaDialogBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, as the ViewBinding contract expects.
     */
    private final FrameLayout rootView;
    public final Button continueButton;
    public final MfErrorView errorView;
    public final TextView messageText;
    public final TextView titleText;
    public final TextInputEditText tokenInput;
    public final TextInputLayout tokenInputLayout;

    private RsaDialogBinding(FrameLayout rootView, Button continueButton, MfErrorView errorView, TextView messageText, TextView titleText, TextInputEditText tokenInput, TextInputLayout tokenInputLayout) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.errorView = errorView;
        this.messageText = messageText;
        this.titleText = titleText;
        this.tokenInput = tokenInput;
        this.tokenInputLayout = tokenInputLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from one, so its own layout_ attributes take
     * no effect until it is added to a container.
     */
    public static RsaDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RsaDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params. The view is added to it below, and only
        // when asked, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.rsa_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's FrameLayout root, or the cast fails. findChildViewById
     * searches the views beneath it, not the root itself.
     */
    public static RsaDialogBinding bind(View rootView) {
        return new RsaDialogBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.continueButton),
                ViewBindings.findChildViewById(rootView, R.id.errorView),
                ViewBindings.findChildViewById(rootView, R.id.messageText),
                ViewBindings.findChildViewById(rootView, R.id.titleText),
                ViewBindings.findChildViewById(rootView, R.id.tokenInput),
                ViewBindings.findChildViewById(rootView, R.id.tokenInputLayout));
    }
}
