/*
 * Gives typed access to the views of the mf_buy_in layout. inflate builds the view tree from that
 * layout resource and hands its root to bind, which looks up each child by resource ID and passes
 * the results to the private constructor. The object holds the FrameLayout root plus one final
 * reference per child, so callers read fields such as buyInSeekBar or confirmButton instead of
 * repeating findViewById. Every field is set once at construction and never reassigned.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the mf_buy_in layout's root and its child views.
 */
public final class MfBuyInBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as FrameLayout rather
     * than plain View.
     */
    private final FrameLayout rootView;
    public final FrameLayout buyInContainer;
    public final SeekBar buyInSeekBar;
    public final Button cancelButton;
    public final Button closeButton;
    public final Button confirmButton;
    public final FrameLayout contentLayout;
    public final Button depositButton;
    public final ProgressBar loadingIndicator;
    public final TextView maxBuyInLabel;
    public final TextView maxBuyInValue;
    public final TextView minBuyInLabel;
    public final TextView minBuyInValue;
    /**
     * Declared as plain View, so reaching any subtype method needs a cast by the caller.
     */
    public final View restrictedTableNotice;
    public final TextView titleText;
    public final TextView balanceLabel;
    public final TextView balanceValue;
    public final TextView buyInAmountText;
    public final TextView messageText;
    public final FrameLayout miniGameContainer;
    public final TextView noDepositNotice;
    public final ImageView seatIcon;
    public final TextView tMoneyText;

    /**
     * Private, so instances come only from bind, directly or through inflate; arguments must stay
     * in the same order as the lookups in bind, and swapping two of the same type would compile
     * but wire the wrong view.
     */
    private MfBuyInBinding(FrameLayout rootView, FrameLayout buyInContainer, SeekBar buyInSeekBar, Button cancelButton, Button closeButton, Button confirmButton, FrameLayout contentLayout, Button depositButton, ProgressBar loadingIndicator, TextView maxBuyInLabel, TextView maxBuyInValue, TextView minBuyInLabel, TextView minBuyInValue, View restrictedTableNotice, TextView titleText, TextView balanceLabel, TextView balanceValue, TextView buyInAmountText, TextView messageText, FrameLayout miniGameContainer, TextView noDepositNotice, ImageView seatIcon, TextView tMoneyText) {
        this.rootView = rootView;
        this.buyInContainer = buyInContainer;
        this.buyInSeekBar = buyInSeekBar;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.depositButton = depositButton;
        this.loadingIndicator = loadingIndicator;
        this.maxBuyInLabel = maxBuyInLabel;
        this.maxBuyInValue = maxBuyInValue;
        this.minBuyInLabel = minBuyInLabel;
        this.minBuyInValue = minBuyInValue;
        this.restrictedTableNotice = restrictedTableNotice;
        this.titleText = titleText;
        this.balanceLabel = balanceLabel;
        this.balanceValue = balanceValue;
        this.buyInAmountText = buyInAmountText;
        this.messageText = messageText;
        this.miniGameContainer = miniGameContainer;
        this.noDepositNotice = noDepositNotice;
        this.seatIcon = seatIcon;
        this.tMoneyText = tMoneyText;
    }

    /**
     * Meets ViewBinding with a covariant FrameLayout return, so holders of this class get the
     * narrower type without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so LayoutInflater does not turn the root's layout attributes into
     * LayoutParams; the caller must supply them when adding the view.
     */
    public static MfBuyInBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MfBuyInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so LayoutParams fit the parent type while
        // the returned view stays the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.mf_buy_in, parent, false);
        // With attachToParent true and a null parent, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MfBuyInBinding bind(View rootView) {
        // findChildViewById searches below rootView and returns null for an absent ID; nothing
        // checks that, so such a field is simply null. Each result's type is inferred from its
        // constructor parameter, so a view of another class under that ID, or a root that is not a
        // FrameLayout, throws ClassCastException here.
        return new MfBuyInBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.buyInContainer),
                ViewBindings.findChildViewById(rootView, R.id.buyInSeekBar),
                ViewBindings.findChildViewById(rootView, R.id.cancelButton),
                ViewBindings.findChildViewById(rootView, R.id.closeButton),
                ViewBindings.findChildViewById(rootView, R.id.confirmButton),
                ViewBindings.findChildViewById(rootView, R.id.contentLayout),
                ViewBindings.findChildViewById(rootView, R.id.depositButton),
                ViewBindings.findChildViewById(rootView, R.id.loadingIndicator),
                ViewBindings.findChildViewById(rootView, R.id.maxBuyInLabel),
                ViewBindings.findChildViewById(rootView, R.id.maxBuyInValue),
                ViewBindings.findChildViewById(rootView, R.id.minBuyInLabel),
                ViewBindings.findChildViewById(rootView, R.id.minBuyInValue),
                ViewBindings.findChildViewById(rootView, R.id.restrictedTableNotice),
                ViewBindings.findChildViewById(rootView, R.id.titleText),
                ViewBindings.findChildViewById(rootView, R.id.balanceLabel),
                ViewBindings.findChildViewById(rootView, R.id.balanceValue),
                ViewBindings.findChildViewById(rootView, R.id.buyInAmountText),
                ViewBindings.findChildViewById(rootView, R.id.messageText),
                ViewBindings.findChildViewById(rootView, R.id.miniGameContainer),
                ViewBindings.findChildViewById(rootView, R.id.noDepositNotice),
                ViewBindings.findChildViewById(rootView, R.id.seatIcon),
                ViewBindings.findChildViewById(rootView, R.id.tMoneyText));
    }
}
