/*
 * Binds the limits block's LinearLayout root and its seven limit text views: deposit limits for a
 * day, week and month, login limits for the same periods, and a withdrawal limit. bind finds each
 * one by id once. SessionSummaryBinding builds this binding from its included limitsInfo view, and
 * inflate builds it standalone.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the limits block of the session summary (session_summary_limits.xml).
 */
public final class SessionSummaryLimitsBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Not looked up: the constructor points it at rootView, so both fields hold the same view.
     */
    public final LinearLayout contentLayout;
    public final TextView dailyDepositLimit;
    public final TextView weeklyDepositLimit;
    public final TextView monthlyDepositLimit;
    public final TextView dailyLoginLimit;
    public final TextView weeklyLoginLimit;
    public final TextView monthlyLoginLimit;
    public final TextView withdrawalLimit;

    /**
     * Private, so instances come only from bind.
     */
    private SessionSummaryLimitsBinding(LinearLayout rootView, TextView dailyDepositLimit, TextView weeklyDepositLimit, TextView monthlyDepositLimit, TextView dailyLoginLimit, TextView weeklyLoginLimit, TextView monthlyLoginLimit, TextView withdrawalLimit) {
        this.rootView = rootView;
        this.contentLayout = rootView;
        this.dailyDepositLimit = dailyDepositLimit;
        this.weeklyDepositLimit = weeklyDepositLimit;
        this.monthlyDepositLimit = monthlyDepositLimit;
        this.dailyLoginLimit = dailyLoginLimit;
        this.weeklyLoginLimit = weeklyLoginLimit;
        this.monthlyLoginLimit = monthlyLoginLimit;
        this.withdrawalLimit = withdrawalLimit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument form exists. The parent lends layout params, and the view is added
     * to it only when attachToParent is true.
     */
    public static SessionSummaryLimitsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.session_summary_limits, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this block's LinearLayout root, which is the included view when the block
     * is nested, or the cast fails.
     */
    public static SessionSummaryLimitsBinding bind(View rootView) {
        return new SessionSummaryLimitsBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.dailyDepositLimit),
                ViewBindings.findChildViewById(rootView, R.id.weeklyDepositLimit),
                ViewBindings.findChildViewById(rootView, R.id.monthlyDepositLimit),
                ViewBindings.findChildViewById(rootView, R.id.dailyLoginLimit),
                ViewBindings.findChildViewById(rootView, R.id.weeklyLoginLimit),
                ViewBindings.findChildViewById(rootView, R.id.monthlyLoginLimit),
                ViewBindings.findChildViewById(rootView, R.id.withdrawalLimit));
    }
}
