/*
 * Holds typed references to the views of the poker_betting_buttons layout. inflate builds the view
 * tree and passes its root to bind, which looks up each child by id. The private constructor
 * stores them in public final fields. getRoot returns the FrameLayout the layout starts with.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the poker_betting_buttons layout's root and its child views.
 */
public final class PokerBettingButtonsBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * FrameLayout.
     */
    private final FrameLayout rootView;
    public final TextView amountError;
    public final EditText amountInput;
    public final TextView bigBlindsLabel;
    /**
     * blindsError and blindsRow are typed as plain View, so callers get only View methods on them
     * unless they cast.
     */
    public final View blindsError;
    public final EditText blindsInput;
    public final View blindsRow;
    public final Button firstButton;
    public final Button fourthButton;
    public final TextView maxLabel;
    public final TextView minLabel;
    public final TextView percentLabel;
    public final SwitchCompat postflopToggle;
    public final TextView potLabel;
    public final SwitchCompat preflopToggle;
    public final Button secondButton;
    public final Button thirdButton;

    /**
     * Only bind calls this constructor, so every field is filled in one lookup pass over the same
     * root.
     */
    private PokerBettingButtonsBinding(FrameLayout rootView, TextView amountError, EditText amountInput, TextView bigBlindsLabel, View blindsError, EditText blindsInput, View blindsRow, Button firstButton, Button fourthButton, TextView maxLabel, TextView minLabel, TextView percentLabel, SwitchCompat postflopToggle, TextView potLabel, SwitchCompat preflopToggle, Button secondButton, Button thirdButton) {
        this.rootView = rootView;
        this.amountError = amountError;
        this.amountInput = amountInput;
        this.bigBlindsLabel = bigBlindsLabel;
        this.blindsError = blindsError;
        this.blindsInput = blindsInput;
        this.blindsRow = blindsRow;
        this.firstButton = firstButton;
        this.fourthButton = fourthButton;
        this.maxLabel = maxLabel;
        this.minLabel = minLabel;
        this.percentLabel = percentLabel;
        this.postflopToggle = postflopToggle;
        this.potLabel = potLabel;
        this.preflopToggle = preflopToggle;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is not attached
     * anywhere.
     */
    public static PokerBettingButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PokerBettingButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself rather than
        // the parent. Attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.poker_betting_buttons, parent, false);
        // With attachToParent true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PokerBettingButtonsBinding bind(View rootView) {
        // The root is cast to FrameLayout, and each findChildViewById result is cast to its
        // parameter type, so a view of another type throws ClassCastException. The arguments must
        // follow the constructor's order. Several parameters share a type, so a swap still
        // compiles but binds the wrong view. The ids max_label, min_label and pot_label are snake
        // case, while their fields are maxLabel, minLabel and potLabel.
        return new PokerBettingButtonsBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.amountError),
                ViewBindings.findChildViewById(rootView, R.id.amountInput),
                ViewBindings.findChildViewById(rootView, R.id.bigBlindsLabel),
                ViewBindings.findChildViewById(rootView, R.id.blindsError),
                ViewBindings.findChildViewById(rootView, R.id.blindsInput),
                ViewBindings.findChildViewById(rootView, R.id.blindsRow),
                ViewBindings.findChildViewById(rootView, R.id.firstButton),
                ViewBindings.findChildViewById(rootView, R.id.fourthButton),
                ViewBindings.findChildViewById(rootView, R.id.max_label),
                ViewBindings.findChildViewById(rootView, R.id.min_label),
                ViewBindings.findChildViewById(rootView, R.id.percentLabel),
                ViewBindings.findChildViewById(rootView, R.id.postflopToggle),
                ViewBindings.findChildViewById(rootView, R.id.pot_label),
                ViewBindings.findChildViewById(rootView, R.id.preflopToggle),
                ViewBindings.findChildViewById(rootView, R.id.secondButton),
                ViewBindings.findChildViewById(rootView, R.id.thirdButton));
    }
}
