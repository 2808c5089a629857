/*
 * Binds the session_summary layout together with its two included blocks. bind finds the plain
 * views by id and hands the roots of the limitsInfo and sessionInfo includes to those blocks' own
 * bind methods, so one call yields a tree of bindings. The root field is public as well as
 * returned by getRoot.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the session_summary layout's root and its child views.
 */
public final class SessionSummaryBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final Button closeButton;
    public final FrameLayout contentContainer;
    public final Button historyButton;
    public final TextView historyLink;
    /**
     * A nested binding: its views are reached through its own fields, for example
     * limitsInfo.dailyDepositLimit.
     */
    public final SessionSummaryLimitsBinding limitsInfo;
    public final SessionSummaryInfoBinding sessionInfo;

    private SessionSummaryBinding(FrameLayout rootView, Button closeButton, FrameLayout contentContainer, Button historyButton, TextView historyLink, SessionSummaryLimitsBinding limitsInfo, SessionSummaryInfoBinding sessionInfo) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.contentContainer = contentContainer;
        this.historyButton = historyButton;
        this.historyLink = historyLink;
        this.limitsInfo = limitsInfo;
        this.sessionInfo = sessionInfo;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SessionSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent lends layout params only. The view is attached after inflation, and only when
     * attachToParent is true.
     */
    public static SessionSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.session_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each included block's root must be a LinearLayout, because the nested bind methods cast it,
     * and is looked up beneath this FrameLayout root.
     */
    public static SessionSummaryBinding bind(View rootView) {
        return new SessionSummaryBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.closeButton),
                ViewBindings.findChildViewById(rootView, R.id.contentContainer),
                ViewBindings.findChildViewById(rootView, R.id.historyButton),
                ViewBindings.findChildViewById(rootView, R.id.historyLink),
                SessionSummaryLimitsBinding.bind(ViewBindings.findChildViewById(rootView, R.id.limitsInfo)),
                SessionSummaryInfoBinding.bind(ViewBindings.findChildViewById(rootView, R.id.sessionInfo)));
    }
}
