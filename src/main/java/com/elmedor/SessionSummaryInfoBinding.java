/*
 * Binds the session block's LinearLayout root and its five amount text views, each looked up by id
 * once in bind. It is built on its own through inflate, or inside the session summary from the
 * included view.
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
 * Binds the session block of the session summary (session_summary_info.xml).
 */
public final class SessionSummaryInfoBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * The same LinearLayout as rootView, set in the constructor, so the content field and the root
     * are one view.
     */
    public final LinearLayout contentLayout;
    public final TextView balanceAmount;
    public final TextView wagersAmount;
    public final TextView winAmount;
    public final TextView lossAmount;
    public final TextView winLossAmount;

    private SessionSummaryInfoBinding(LinearLayout rootView, TextView balanceAmount, TextView wagersAmount, TextView winAmount, TextView lossAmount, TextView winLossAmount) {
        this.rootView = rootView;
        this.contentLayout = rootView;
        this.balanceAmount = balanceAmount;
        this.wagersAmount = wagersAmount;
        this.winAmount = winAmount;
        this.lossAmount = lossAmount;
        this.winLossAmount = winLossAmount;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no parentless overload here: callers pass a parent, or null with attachToParent
     * false.
     */
    public static SessionSummaryInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.session_summary_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The argument must be this block's LinearLayout root, or the cast fails. The amount views are
     * searched beneath it.
     */
    public static SessionSummaryInfoBinding bind(View rootView) {
        return new SessionSummaryInfoBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.balanceAmount),
                ViewBindings.findChildViewById(rootView, R.id.wagersAmount),
                ViewBindings.findChildViewById(rootView, R.id.winAmount),
                ViewBindings.findChildViewById(rootView, R.id.lossAmount),
                ViewBindings.findChildViewById(rootView, R.id.winLossAmount));
    }
}
