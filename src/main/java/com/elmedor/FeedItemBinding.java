/*
 * View binding for a feed item layout whose root is a CardView. It inflates or wraps that layout
 * and resolves its children into public final fields. bind looks up each required child by id in a
 * fixed order inside a labelled block. The first missing child breaks out of the block, and its id
 * is turned into a resource name for a NullPointerException. The root is the card itself, so one
 * CardView fills both rootView and cardView.
 */
package com.elmedor;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elmedor.casinog.views.AspectRatioImageView;

public final class FeedItemBinding
implements ViewBinding {
    public final AspectRatioImageView aspectImage;
    public final AppCompatImageView actionImage;
    public final ImageView badgeImage;
    public final CardView cardView;
    public final TextView detailText;
    public final TextView footerText;
    public final ImageView iconImage;
    public final ConstraintLayout contentLayout;
    public final TextView labelText;
    public final Guideline guideline;
    /**
     * Returned by getRoot; it is the same object as cardView.
     */
    private final CardView rootView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    private FeedItemBinding(CardView rootView, TextView titleText, CardView cardView, TextView subtitleText, ImageView iconImage, Guideline guideline, AspectRatioImageView aspectImage, TextView valueText, ConstraintLayout contentLayout, ImageView badgeImage, AppCompatImageView actionImage, TextView labelText, TextView detailText, TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.cardView = cardView;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.guideline = guideline;
        this.aspectImage = aspectImage;
        this.valueText = valueText;
        this.contentLayout = contentLayout;
        this.badgeImage = badgeImage;
        this.actionImage = actionImage;
        this.labelText = labelText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    public static FeedItemBinding bind(View view) {
        // Declared outside the block so the failure path still knows which lookup failed.
        int id;
        lookup: {
            id = R.id.titleText;
            // Searches the given view's children for this id; a null result aborts binding.
            TextView titleText = (TextView)ViewBindings.findChildViewById(view, id);
            if (titleText == null) break lookup;
            // The root is cast, not looked up, so a root that is not a CardView throws
            // ClassCastException here, after the title lookup has succeeded.
            CardView cardView = (CardView)view;
            id = R.id.subtitleText;
            TextView subtitleText = (TextView)ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) break lookup;
            id = R.id.iconImage;
            ImageView iconImage = (ImageView)ViewBindings.findChildViewById(view, id);
            if (iconImage == null) break lookup;
            id = R.id.guideline;
            Guideline guideline = (Guideline)ViewBindings.findChildViewById(view, id);
            if (guideline == null) break lookup;
            id = R.id.aspectImage;
            AspectRatioImageView aspectImage = (AspectRatioImageView)ViewBindings.findChildViewById(view, id);
            if (aspectImage == null) break lookup;
            id = R.id.valueText;
            TextView valueText = (TextView)ViewBindings.findChildViewById(view, id);
            if (valueText == null) break lookup;
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) break lookup;
            id = R.id.badgeImage;
            ImageView badgeImage = (ImageView)ViewBindings.findChildViewById(view, id);
            if (badgeImage == null) break lookup;
            id = R.id.actionImage;
            AppCompatImageView actionImage = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
            if (actionImage == null) break lookup;
            id = R.id.labelText;
            TextView labelText = (TextView)ViewBindings.findChildViewById(view, id);
            if (labelText == null) break lookup;
            id = R.id.detailText;
            TextView detailText = (TextView)ViewBindings.findChildViewById(view, id);
            if (detailText == null) break lookup;
            id = R.id.footerText;
            TextView footerText = (TextView)ViewBindings.findChildViewById(view, id);
            if (footerText == null) break lookup;
            // Every lookup succeeded; the root CardView is passed twice, as root and as cardView.
            return new FeedItemBinding(cardView, titleText, cardView, subtitleText, iconImage, guideline, aspectImage, valueText, contentLayout, badgeImage, actionImage, labelText, detailText, footerText);
        }
        // id still holds the last id tried. If badgeImage were absent, for example, the message
        // would name R.id.badgeImage's resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FeedItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand. That way bind
        // receives the item view itself, not the parent that an attaching inflate would return.
        View view = layoutInflater.inflate(R.layout.itemLayout, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true.
            viewGroup.addView(view);
        }
        return FeedItemBinding.bind(view);
    }

    public CardView getRoot() {
        return this.rootView;
    }
}
