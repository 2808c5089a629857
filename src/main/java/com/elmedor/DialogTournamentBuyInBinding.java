/*
 * Exposes the fourteen child views of the dialog_tournament_buy_in layout as public fields next to
 * its FrameLayout root. inflate creates the view tree and passes it to bind; bind casts the root,
 * finds each child by id and passes them to the private constructor in declaration order. Callers
 * then work with these fields rather than calling findViewById.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the dialog_tournament_buy_in layout's root and its child views.
 */
public final class DialogTournamentBuyInBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final EditText accessCodeInput;
    public final TextView balanceText;
    public final Button closeButton;
    public final Button confirmButton;
    /**
     * Typed FrameLayout, so it can take other views as children, unlike the plain content fields
     * around it.
     */
    public final FrameLayout contentView;
    public final TextView infoLabel;
    public final TextView messageText;
    public final ProgressBar progressView;
    /**
     * Declared as plain View, so only View methods such as visibility are available on it without
     * a cast.
     */
    public final View registeredView;
    public final Button secondaryButton;
    public final TextView spendLimitText;
    public final TextView tMoneyText;
    public final TextView termsText;
    public final TextView titleText;

    /**
     * The private constructor only stores each view; bind is the sole place that calls it, so its
     * argument order must match the parameter list exactly.
     */
    private DialogTournamentBuyInBinding(FrameLayout rootView, EditText accessCodeInput, TextView balanceText, Button closeButton, Button confirmButton, FrameLayout contentView, TextView infoLabel, TextView messageText, ProgressBar progressView, View registeredView, Button secondaryButton, TextView spendLimitText, TextView tMoneyText, TextView termsText, TextView titleText) {
        this.rootView = rootView;
        this.accessCodeInput = accessCodeInput;
        this.balanceText = balanceText;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.contentView = contentView;
        this.infoLabel = infoLabel;
        this.messageText = messageText;
        this.progressView = progressView;
        this.registeredView = registeredView;
        this.secondaryButton = secondaryButton;
        this.spendLimitText = spendLimitText;
        this.tMoneyText = tMoneyText;
        this.termsText = termsText;
        this.titleText = titleText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The one-argument form has no parent: XML layout params on the root are not applied, and the
     * view is attached to nothing.
     */
    public static DialogTournamentBuyInBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogTournamentBuyInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attaching is left to the
        // addView call that follows.
        View root = inflater.inflate(R.layout.dialog_tournament_buy_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a FrameLayout, or the cast throws ClassCastException. findChildViewById
     * searches only below the root, so an id not found there yields a null field instead of an
     * error. The fourteen lookups follow the constructor's parameter order, from accessCodeInput
     * through titleText.
     */
    public static DialogTournamentBuyInBinding bind(View rootView) {
        return new DialogTournamentBuyInBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.accessCodeInput),
                ViewBindings.findChildViewById(rootView, R.id.balanceText),
                ViewBindings.findChildViewById(rootView, R.id.closeButton),
                ViewBindings.findChildViewById(rootView, R.id.confirmButton),
                ViewBindings.findChildViewById(rootView, R.id.contentView),
                ViewBindings.findChildViewById(rootView, R.id.infoLabel),
                ViewBindings.findChildViewById(rootView, R.id.messageText),
                ViewBindings.findChildViewById(rootView, R.id.progressView),
                ViewBindings.findChildViewById(rootView, R.id.registeredView),
                ViewBindings.findChildViewById(rootView, R.id.secondaryButton),
                ViewBindings.findChildViewById(rootView, R.id.spendLimitText),
                ViewBindings.findChildViewById(rootView, R.id.tMoneyText),
                ViewBindings.findChildViewById(rootView, R.id.termsText),
                ViewBindings.findChildViewById(rootView, R.id.titleText));
    }
}
