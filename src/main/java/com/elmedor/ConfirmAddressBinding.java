/*
 * Wraps an inflated confirm_address view tree: a dialog with a title, a card showing the entered
 * address, a RecyclerView of address choices, and close and confirm controls. Both inflate
 * overloads end in bind, which resolves all nine children once by id into fields.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the confirm_address layout's root and its child views.
 */
public final class ConfirmAddressBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * A RecyclerView, so the caller must set its adapter and layout manager before any rows
     * appear.
     */
    public final RecyclerView addressList;
    public final TextView addressText;
    public final View dialogClose;
    public final Button dialogConfirm;
    /**
     * dialogFooterSperator and dialogHeaderSeperator keep the spelling of their layout ids, which
     * bind looks up below.
     */
    public final View dialogFooterSperator;
    public final View dialogHeaderSeperator;
    public final TextView dialogTitle;
    public final View enteredAddressCard;
    public final TextView enteredAddressText;

    /**
     * Private, so bind is the only way to build one and every field is set there.
     */
    private ConfirmAddressBinding(FrameLayout rootView, RecyclerView addressList, TextView addressText, View dialogClose, Button dialogConfirm, View dialogFooterSperator, View dialogHeaderSeperator, TextView dialogTitle, View enteredAddressCard, TextView enteredAddressText) {
        this.rootView = rootView;
        this.addressList = addressList;
        this.addressText = addressText;
        this.dialogClose = dialogClose;
        this.dialogConfirm = dialogConfirm;
        this.dialogFooterSperator = dialogFooterSperator;
        this.dialogHeaderSeperator = dialogHeaderSeperator;
        this.dialogTitle = dialogTitle;
        this.enteredAddressCard = enteredAddressCard;
        this.enteredAddressText = enteredAddressText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ConfirmAddressBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    public static ConfirmAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached even when attaching; the root is added by hand below, and a null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.confirm_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConfirmAddressBinding bind(View rootView) {
        // Arguments follow the constructor's order. A child id missing from the layout gives a
        // null field, and the cast fails if the root is not a FrameLayout.
        return new ConfirmAddressBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.addressList),
                ViewBindings.findChildViewById(rootView, R.id.addressText),
                ViewBindings.findChildViewById(rootView, R.id.dialogClose),
                ViewBindings.findChildViewById(rootView, R.id.dialogConfirm),
                ViewBindings.findChildViewById(rootView, R.id.dialogFooterSperator),
                ViewBindings.findChildViewById(rootView, R.id.dialogHeaderSeperator),
                ViewBindings.findChildViewById(rootView, R.id.dialogTitle),
                ViewBindings.findChildViewById(rootView, R.id.enteredAddressCard),
                ViewBindings.findChildViewById(rootView, R.id.enteredAddressText));
    }
}
