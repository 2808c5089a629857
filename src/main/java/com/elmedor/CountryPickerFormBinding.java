/*
 * Binds the views of the country_picker_form layout to typed fields, so callers reach them without
 * repeated lookups. inflate creates the layout from its resource without attaching it, optionally
 * adds it to the given parent, and passes the new root to bind. bind looks up each required child
 * by id in a fixed order and fails with the resource name of the first one missing. The root view
 * is cast to ConstraintLayout and also serves as container.
 */
package com.elmedor;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.elmedor.casinog.views.MfCountryPickerView;

public final class CountryPickerFormBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button confirmButton;

    public final LinearLayout contentLayout;

    public final MaterialCardView cardView;

    public final MfCountryPickerView countryPicker;

    public final ImageView flagImage;

    /**
     * Refers to the same ConstraintLayout as the root, because bind passes the root view for both.
     */
    public final ConstraintLayout container;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView messageText;

    private CountryPickerFormBinding(ConstraintLayout rootView, Button confirmButton, LinearLayout contentLayout, MaterialCardView cardView, MfCountryPickerView countryPicker, ImageView flagImage, ConstraintLayout container, TextView titleText, TextView subtitleText, TextView messageText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.cardView = cardView;
        this.countryPicker = countryPicker;
        this.flagImage = flagImage;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each step sets id before searching, so when a lookup returns null, id still names that view
     * for the exception message. The nesting stops at the first missing view.
     */
    public static CountryPickerFormBinding bind(View view) {
        int id = R.id.confirm_button;
        Button confirmButton = (Button) ViewBindings.findChildViewById(view, id);
        if (confirmButton != null) {
            id = R.id.content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (contentLayout != null) {
                id = R.id.card_view;
                MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                if (cardView != null) {
                    id = R.id.country_picker;
                    MfCountryPickerView countryPicker = (MfCountryPickerView) ViewBindings.findChildViewById(view, id);
                    if (countryPicker != null) {
                        id = R.id.flag_image;
                        ImageView flagImage = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (flagImage != null) {
                            // The root needs no lookup. If the root is not a ConstraintLayout,
                            // this cast throws ClassCastException instead of the missing-view
                            // error.
                            ConstraintLayout rootView = (ConstraintLayout) view;
                            id = R.id.title_text;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (titleText != null) {
                                id = R.id.subtitle_text;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (subtitleText != null) {
                                    id = R.id.message_text;
                                    TextView messageText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (messageText != null) {
                                        return new CountryPickerFormBinding(rootView, confirmButton, contentLayout, cardView, countryPicker, flagImage, rootView, titleText, subtitleText, messageText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflating with attach set to false and then adding the view by hand makes the returned
     * binding wrap the inflated root rather than the parent. A non-null viewGroup is required when
     * attachToParent is true.
     */
    public static CountryPickerFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.country_picker_form, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
