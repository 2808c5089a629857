/*
 * Wraps the mf_country_picker layout: inflate turns the resource into a view tree, and bind
 * collects the FrameLayout root and four children by ID into final fields for direct access.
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
 * Binds the mf_country_picker layout's root and its child views.
 */
public final class MfCountryPickerBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout countryContainer;
    /**
     * A TextView, unlike countryIcon, which is an ImageView, so content for the two goes through
     * different widget methods.
     */
    public final TextView countryFlag;
    public final ImageView countryIcon;
    public final TextView countryName;

    private MfCountryPickerBinding(FrameLayout rootView, FrameLayout countryContainer, TextView countryFlag, ImageView countryIcon, TextView countryName) {
        this.rootView = rootView;
        this.countryContainer = countryContainer;
        this.countryFlag = countryFlag;
        this.countryIcon = countryIcon;
        this.countryName = countryName;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MfCountryPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MfCountryPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given only for LayoutParams; attaching is left to the addView call below
        // so the inflated root, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.mf_country_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MfCountryPickerBinding bind(View rootView) {
        // An ID missing from the tree yields a null field, and a root that is not a FrameLayout
        // fails the cast with ClassCastException.
        return new MfCountryPickerBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.countryContainer),
                ViewBindings.findChildViewById(rootView, R.id.countryFlag),
                ViewBindings.findChildViewById(rootView, R.id.countryIcon),
                ViewBindings.findChildViewById(rootView, R.id.countryName));
    }
}
