/*
 * Wraps the mf_country_picker_locked layout with the same four child fields as
 * MfCountryPickerBinding. Code can therefore use identical field names with either, though the two
 * classes share no type beyond ViewBinding. inflate builds the tree from the resource and bind
 * fills the final fields from it.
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
 * Binds the mf_country_picker_locked layout's root and its child views.
 */
public final class MfCountryPickerLockedBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout countryContainer;
    public final TextView countryFlag;
    public final ImageView countryIcon;
    public final TextView countryName;

    private MfCountryPickerLockedBinding(FrameLayout rootView, FrameLayout countryContainer, TextView countryFlag, ImageView countryIcon, TextView countryName) {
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

    /**
     * No parent is given, so the root's layout attributes are not turned into LayoutParams; the
     * caller supplies them when adding the view.
     */
    public static MfCountryPickerLockedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MfCountryPickerLockedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mf_country_picker_locked, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MfCountryPickerLockedBinding bind(View rootView) {
        // Lookups skip the root itself and return null for absent IDs, leaving that field null
        // without an error.
        return new MfCountryPickerLockedBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.countryContainer),
                ViewBindings.findChildViewById(rootView, R.id.countryFlag),
                ViewBindings.findChildViewById(rootView, R.id.countryIcon),
                ViewBindings.findChildViewById(rootView, R.id.countryName));
    }
}
