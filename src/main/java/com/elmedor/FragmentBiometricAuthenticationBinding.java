/*
 * Inflates or wraps the fragment_biometric_authentication layout and holds its root FrameLayout
 * plus six child views found by id. Both inflate overloads end in bind, which does the lookups
 * once, so callers read the public fields instead of calling findViewById again.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the fragment_biometric_authentication layout's root and its child views.
 */
public final class FragmentBiometricAuthenticationBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout container;
    /**
     * Typed as plain View, so any view class in the layout fits here; callers need a cast for
     * subtype methods.
     */
    public final View footer;
    public final TextView header;
    public final ImageView iconView;
    public final TextView messageText;
    public final ImageView trustIcon;

    /**
     * Private, so bind is the only way to build one; arguments arrive in the same order bind looks
     * them up.
     */
    private FragmentBiometricAuthenticationBinding(FrameLayout rootView, FrameLayout container, View footer, TextView header, ImageView iconView, TextView messageText, ImageView trustIcon) {
        this.rootView = rootView;
        this.container = container;
        this.footer = footer;
        this.header = header;
        this.iconView = iconView;
        this.messageText = messageText;
        this.trustIcon = trustIcon;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentBiometricAuthenticationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching, so parent only supplies layout params;
     * attachToParent then adds it explicitly, which needs a non-null parent.
     */
    public static FragmentBiometricAuthenticationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_biometric_authentication, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBiometricAuthenticationBinding bind(View rootView) {
        return new FragmentBiometricAuthenticationBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.container),
                ViewBindings.findChildViewById(rootView, R.id.footer),
                ViewBindings.findChildViewById(rootView, R.id.header),
                ViewBindings.findChildViewById(rootView, R.id.iconView),
                ViewBindings.findChildViewById(rootView, R.id.messageText),
                ViewBindings.findChildViewById(rootView, R.id.trustIcon));
    }
}
