/*
 * Gives typed access to the views of the gdpr layout, whose root is a FrameLayout. Callers either
 * inflate the layout with one of the two inflate methods or wrap an existing view with bind. Both
 * paths end in bind, which looks up each child once by id and keeps the result in a public final
 * field. The binding holds no other state, so a new one is made for each inflated view and its
 * fields stay fixed for its life.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the gdpr layout's root and its child views.
 */
public final class GdprBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as FrameLayout because bind casts the
     * root to it.
     */
    private final FrameLayout rootView;
    /**
     * Every public field holds what ViewBindings.findChildViewById found under the root for the id
     * of the same name. A layout without that id leaves the field null, since bind does not check
     * the results.
     */
    public final TextView accountSecurityLink;
    public final TextView accountSecurityText;
    public final SwitchCompat ageConsentSwitch;
    public final Button createAccountButton;
    public final SwitchCompat dataCollectionSwitch;
    public final SwitchCompat gamingAccountSwitch;
    public final View isEnabled;
    public final SwitchCompat marketingSwitch;
    public final FrameLayout playMoneyContainer;
    public final TextView playMoneyText;
    public final SwitchCompat privacySwitch;
    public final EditText promoCodeInput;
    public final TextView promoCodeTitle;
    public final View saferGamblingDivider;
    public final TextView saferGamblingText;
    public final SwitchCompat selectAllSwitch;
    public final ImageView trustIcon;

    /**
     * Private so that instances come only from bind, which supplies the views in exactly this
     * parameter order. Swapping two parameters of the same type, such as two of the switches,
     * would still compile but would bind the wrong views.
     */
    private GdprBinding(FrameLayout rootView, TextView accountSecurityLink, TextView accountSecurityText, SwitchCompat ageConsentSwitch, Button createAccountButton, SwitchCompat dataCollectionSwitch, SwitchCompat gamingAccountSwitch, View isEnabled, SwitchCompat marketingSwitch, FrameLayout playMoneyContainer, TextView playMoneyText, SwitchCompat privacySwitch, EditText promoCodeInput, TextView promoCodeTitle, View saferGamblingDivider, TextView saferGamblingText, SwitchCompat selectAllSwitch, ImageView trustIcon) {
        this.rootView = rootView;
        this.accountSecurityLink = accountSecurityLink;
        this.accountSecurityText = accountSecurityText;
        this.ageConsentSwitch = ageConsentSwitch;
        this.createAccountButton = createAccountButton;
        this.dataCollectionSwitch = dataCollectionSwitch;
        this.gamingAccountSwitch = gamingAccountSwitch;
        this.isEnabled = isEnabled;
        this.marketingSwitch = marketingSwitch;
        this.playMoneyContainer = playMoneyContainer;
        this.playMoneyText = playMoneyText;
        this.privacySwitch = privacySwitch;
        this.promoCodeInput = promoCodeInput;
        this.promoCodeTitle = promoCodeTitle;
        this.saferGamblingDivider = saferGamblingDivider;
        this.saferGamblingText = saferGamblingText;
        this.selectAllSwitch = selectAllSwitch;
        this.trustIcon = trustIcon;
    }

    /**
     * Returns the same root view that bind received.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached.
     */
    public static GdprBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    public static GdprBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view afterwards lets the inflater use parent to build
        // the root's layout params, while this method controls the attach step.
        View root = inflater.inflate(R.layout.gdpr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The returned binding wraps the same root whether or not it was attached.
        return bind(root);
    }

    /**
     * The cast throws ClassCastException if the given view is not a FrameLayout, for example a
     * view from another layout.
     */
    public static GdprBinding bind(View rootView) {
        return new GdprBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.accountSecurityLink),
                ViewBindings.findChildViewById(rootView, R.id.accountSecurityText),
                ViewBindings.findChildViewById(rootView, R.id.ageConsentSwitch),
                ViewBindings.findChildViewById(rootView, R.id.createAccountButton),
                ViewBindings.findChildViewById(rootView, R.id.dataCollectionSwitch),
                ViewBindings.findChildViewById(rootView, R.id.gamingAccountSwitch),
                ViewBindings.findChildViewById(rootView, R.id.isEnabled),
                ViewBindings.findChildViewById(rootView, R.id.marketingSwitch),
                ViewBindings.findChildViewById(rootView, R.id.playMoneyContainer),
                ViewBindings.findChildViewById(rootView, R.id.playMoneyText),
                ViewBindings.findChildViewById(rootView, R.id.privacySwitch),
                ViewBindings.findChildViewById(rootView, R.id.promoCodeInput),
                ViewBindings.findChildViewById(rootView, R.id.promoCodeTitle),
                ViewBindings.findChildViewById(rootView, R.id.saferGamblingDivider),
                ViewBindings.findChildViewById(rootView, R.id.saferGamblingText),
                ViewBindings.findChildViewById(rootView, R.id.selectAllSwitch),
                ViewBindings.findChildViewById(rootView, R.id.trustIcon));
    }
}
