/*
 * Inflates or wraps the fragment_send_logs layout, keeping its root FrameLayout and seven child
 * views, among them two Buttons, an EditText and a ProgressBar. All paths end in bind, which
 * resolves the ids once for the immutable public fields.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the fragment_send_logs layout's root and its child views.
 */
public final class FragmentSendLogsBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button closeButton;
    public final EditText descriptionInput;
    public final TextView noReplyText;
    /**
     * Typed ProgressBar, so the layout's view under this id must be one for bind's typed lookup to
     * pass.
     */
    public final ProgressBar progress;
    public final Button sendButton;
    public final TextView titleText;
    public final ImageView trustIcon;

    /**
     * Only bind calls this; closeButton and sendButton share the Button type, so their order here
     * and in bind must agree.
     */
    private FragmentSendLogsBinding(FrameLayout rootView, Button closeButton, EditText descriptionInput, TextView noReplyText, ProgressBar progress, Button sendButton, TextView titleText, ImageView trustIcon) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.descriptionInput = descriptionInput;
        this.noReplyText = noReplyText;
        this.progress = progress;
        this.sendButton = sendButton;
        this.titleText = titleText;
        this.trustIcon = trustIcon;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentSendLogsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so parent contributes only layout params, then adds the root manually
     * when asked; that branch needs a non-null parent.
     */
    public static FragmentSendLogsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_send_logs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Absent ids produce null fields without any error, so a caller using one would hit
     * NullPointerException at that point.
     */
    public static FragmentSendLogsBinding bind(View rootView) {
        return new FragmentSendLogsBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.closeButton),
                ViewBindings.findChildViewById(rootView, R.id.descriptionInput),
                ViewBindings.findChildViewById(rootView, R.id.noReplyText),
                ViewBindings.findChildViewById(rootView, R.id.progress),
                ViewBindings.findChildViewById(rootView, R.id.sendButton),
                ViewBindings.findChildViewById(rootView, R.id.titleText),
                ViewBindings.findChildViewById(rootView, R.id.trustIcon));
    }
}
