/*
 * Wraps an inflated mf_info_label hierarchy: a FrameLayout root with an icon and a message text,
 * both located by id. Both inflate overloads run the inflater and pass the root to bind, which
 * builds the binding with final fields.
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
 * Binds the mf_info_label layout's root and its child views.
 */
public final class MfInfoLabelBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView infoIcon;
    public final TextView messageText;

    private MfInfoLabelBinding(FrameLayout rootView, ImageView infoIcon, TextView messageText) {
        this.rootView = rootView;
        this.infoIcon = infoIcon;
        this.messageText = messageText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MfInfoLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MfInfoLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mf_info_label, parent, false);
        // The view is added only here, after inflating with attach false, so attachToParent true
        // needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MfInfoLabelBinding bind(View rootView) {
        // The cast throws ClassCastException when the root is not a FrameLayout.
        return new MfInfoLabelBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.infoIcon),
                ViewBindings.findChildViewById(rootView, R.id.messageText));
    }
}
