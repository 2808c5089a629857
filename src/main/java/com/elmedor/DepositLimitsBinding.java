/*
 * Holds the deposit_limits views, looked up once, as fields. inflate builds the view tree and
 * passes its root to bind, which casts the root to FrameLayout and finds each child by id.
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
 * Binds the deposit_limits layout's root and its child views.
 */
public final class DepositLimitsBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button okButton;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    private DepositLimitsBinding(FrameLayout rootView, Button okButton, RecyclerView recyclerView, TextView titleText) {
        this.rootView = rootView;
        this.okButton = okButton;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent means the root takes no layout params from a parent and is attached nowhere.
     */
    public static DepositLimitsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DepositLimitsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false even when attachToParent is true: the parent still supplies
        // the root's layout params, and the view is added by addView below.
        View root = inflater.inflate(R.layout.deposit_limits, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a FrameLayout or the cast throws; an id not found among the root's children
     * leaves its field null.
     */
    public static DepositLimitsBinding bind(View rootView) {
        return new DepositLimitsBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.okButton),
                ViewBindings.findChildViewById(rootView, R.id.recyclerView),
                ViewBindings.findChildViewById(rootView, R.id.titleText));
    }
}
