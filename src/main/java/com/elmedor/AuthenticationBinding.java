/*
 * Wraps a view inflated from the authentication layout, keeping its FrameLayout root and six child
 * views found by id so callers read fields instead of looking views up. inflate always creates the
 * view unattached and adds it to the parent only on request, then bind looks each child up once.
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

/**
 * Binds the authentication layout's root and its child views.
 */
public final class AuthenticationBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button closeButton;
    public final FrameLayout fragmentContainer;
    public final View nativeLoginFooter;
    public final TextView nativeLoginHeader;
    public final FrameLayout styledContainer;
    public final TextView versionText;

    private AuthenticationBinding(FrameLayout rootView, Button closeButton, FrameLayout fragmentContainer, View nativeLoginFooter, TextView nativeLoginHeader, FrameLayout styledContainer, TextView versionText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.fragmentContainer = fragmentContainer;
        this.nativeLoginFooter = nativeLoginFooter;
        this.nativeLoginHeader = nativeLoginHeader;
        this.styledContainer = styledContainer;
        this.versionText = versionText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout parameters of the layout's root element are not resolved against
     * any container.
     */
    public static AuthenticationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent without attaching still lets parent supply the layout params. When
     * attachToParent is true, parent must be non-null because addView is called on it.
     */
    public static AuthenticationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.authentication, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * An id missing from the layout yields a null field, and a root that is not a FrameLayout
     * fails the cast.
     */
    public static AuthenticationBinding bind(View rootView) {
        return new AuthenticationBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.closeButton),
                ViewBindings.findChildViewById(rootView, R.id.fragmentContainer),
                ViewBindings.findChildViewById(rootView, R.id.nativeLoginFooter),
                ViewBindings.findChildViewById(rootView, R.id.nativeLoginHeader),
                ViewBindings.findChildViewById(rootView, R.id.styledContainer),
                ViewBindings.findChildViewById(rootView, R.id.versionText));
    }
}
