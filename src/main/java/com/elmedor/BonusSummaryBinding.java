/*
 * Collects the bonus_summary layout's icon, text views and OK button into one object, going from
 * inflate through bind to the private constructor. The object only keeps references to these views
 * and does nothing with them itself.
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
 * Binds the bonus_summary layout's root and its child views.
 */
public final class BonusSummaryBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot, which narrows the ViewBinding return type to
     * FrameLayout so callers need no cast.
     */
    private final FrameLayout rootView;
    public final ImageView icon;
    public final TextView infoText;
    public final TextView nameText;
    public final Button okButton;
    public final TextView termsText;
    public final TextView termsTitleText;

    private BonusSummaryBinding(FrameLayout rootView, ImageView icon, TextView infoText, TextView nameText, Button okButton, TextView termsText, TextView termsTitleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.infoText = infoText;
        this.nameText = nameText;
        this.okButton = okButton;
        this.termsText = termsText;
        this.termsTitleText = termsTitleText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BonusSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false; otherwise addView is called on
     * null.
     */
    public static BonusSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bonus_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BonusSummaryBinding bind(View rootView) {
        // Each lookup returns null for an id not found below the root, and the (FrameLayout) cast
        // throws if the root is some other ViewGroup.
        return new BonusSummaryBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.icon),
                ViewBindings.findChildViewById(rootView, R.id.infoText),
                ViewBindings.findChildViewById(rootView, R.id.nameText),
                ViewBindings.findChildViewById(rootView, R.id.okButton),
                ViewBindings.findChildViewById(rootView, R.id.termsText),
                ViewBindings.findChildViewById(rootView, R.id.termsTitleText));
    }
}
