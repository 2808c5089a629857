/*
 * Wraps an inflated mf_gender_view hierarchy: a FrameLayout root with an icon and a title, both
 * found by id. Both inflate overloads inflate the layout and then hand the root to bind, which
 * builds the object. bind can also wrap a view that was inflated elsewhere.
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
 * Binds the mf_gender_view layout's root and its child views.
 */
public final class MfGenderViewBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView genderIcon;
    public final TextView genderTitle;

    private MfGenderViewBinding(FrameLayout rootView, ImageView genderIcon, TextView genderTitle) {
        this.rootView = rootView;
        this.genderIcon = genderIcon;
        this.genderTitle = genderTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MfGenderViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MfGenderViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets the parent supply layout params without adding the
        // view. The add happens next, and only on request, so a true flag with a null parent
        // throws.
        View root = inflater.inflate(R.layout.mf_gender_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MfGenderViewBinding bind(View rootView) {
        return new MfGenderViewBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.genderIcon),
                ViewBindings.findChildViewById(rootView, R.id.genderTitle));
    }
}
