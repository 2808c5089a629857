/*
 * Gives typed access to the image_text_icon_button layout, whose FrameLayout root holds a button,
 * an inner container, two images and three labels. Both inflate methods end in bind, which looks
 * up each child once by id. The binding keeps only these references and is made anew for each
 * inflated view.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the image_text_icon_button layout's root and its child views.
 */
public final class ImageTextIconButtonBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Each field is what findChildViewById returned for its id; a layout without that id leaves
     * the field null.
     */
    public final Button button;
    public final FrameLayout container;
    public final ImageView icon;
    public final ImageView image;
    public final TextView label;
    public final TextView subLabel;
    public final TextView thirdLabel;

    /**
     * Private so that instances come only from bind, which passes the views in this order. The two
     * ImageViews and the three TextViews share types, so a swapped argument would still compile.
     */
    private ImageTextIconButtonBinding(FrameLayout rootView, Button button, FrameLayout container, ImageView icon, ImageView image, TextView label, TextView subLabel, TextView thirdLabel) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.icon = icon;
        this.image = image;
        this.label = label;
        this.subLabel = subLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach.
     */
    public static ImageTextIconButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false and adding the view later keeps the parent's layout
     * params on the root; a true attachToParent needs a non-null parent.
     */
    public static ImageTextIconButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_text_icon_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageTextIconButtonBinding bind(View rootView) {
        // The root is cast to FrameLayout, so a view from another layout throws
        // ClassCastException.
        return new ImageTextIconButtonBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.button),
                ViewBindings.findChildViewById(rootView, R.id.container),
                ViewBindings.findChildViewById(rootView, R.id.icon),
                ViewBindings.findChildViewById(rootView, R.id.image),
                ViewBindings.findChildViewById(rootView, R.id.label),
                ViewBindings.findChildViewById(rootView, R.id.subLabel),
                ViewBindings.findChildViewById(rootView, R.id.thirdLabel));
    }
}
