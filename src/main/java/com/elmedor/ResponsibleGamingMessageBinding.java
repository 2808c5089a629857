/*
 * Gives typed access to the responsible gaming message: inflate builds
 * R.layout.responsible_gaming_message and hands its root to bind, which casts it to FrameLayout
 * and fetches the container, two icons and the image switcher by id. The text area is not a plain
 * view but a nested MfInfoLabelBinding, built during bind from the view under textLayout, so its
 * own children are reached through that object.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the responsible_gaming_message layout's root and its child views.
 */
public final class ResponsibleGamingMessageBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ConstraintLayout container;
    public final ImageView firstIcon;
    public final ImageSwitcher imageSwitcher;
    public final ImageView secondaryIcon;
    /**
     * textLayout holds a whole binding rather than a view, so the label's inner views come from
     * its fields.
     */
    public final MfInfoLabelBinding textLayout;

    private ResponsibleGamingMessageBinding(FrameLayout rootView, ConstraintLayout container, ImageView firstIcon, ImageSwitcher imageSwitcher, ImageView secondaryIcon, MfInfoLabelBinding textLayout) {
        this.rootView = rootView;
        this.container = container;
        this.firstIcon = firstIcon;
        this.imageSwitcher = imageSwitcher;
        this.secondaryIcon = secondaryIcon;
        this.textLayout = textLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ResponsibleGamingMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true with a null parent throws at addView; otherwise the parent only
     * supplies layout params for the root.
     */
    public static ResponsibleGamingMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.responsible_gaming_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ResponsibleGamingMessageBinding bind(View rootView) {
        return new ResponsibleGamingMessageBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.container),
                ViewBindings.findChildViewById(rootView, R.id.firstIcon),
                ViewBindings.findChildViewById(rootView, R.id.imageSwitcher),
                ViewBindings.findChildViewById(rootView, R.id.secondaryIcon),
                MfInfoLabelBinding.bind(ViewBindings.findChildViewById(rootView, R.id.textLayout)));
    }
}
