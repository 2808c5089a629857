/*
 * Inflates or wraps the strong_auth_fragment layout and holds its FrameLayout root together with
 * the answer field, proceed button, questions container and title found under it. Both inflate
 * overloads end in bind, which looks each child up by id once, so callers read the public fields
 * instead of searching the view tree again.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the strong_auth_fragment layout's root and its child views.
 */
public final class StrongAuthFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final EditText answerInput;
    public final Button proceedButton;
    public final LinearLayout questionsLayout;
    public final TextView titleText;

    private StrongAuthFragmentBinding(FrameLayout rootView, EditText answerInput, Button proceedButton, LinearLayout questionsLayout, TextView titleText) {
        this.rootView = rootView;
        this.answerInput = answerInput;
        this.proceedButton = proceedButton;
        this.questionsLayout = questionsLayout;
        this.titleText = titleText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static StrongAuthFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated unattached, so the parent only supplies layout params. It is
     * then added by hand when attachToParent is set, which needs a non-null parent.
     */
    public static StrongAuthFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.strong_auth_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StrongAuthFragmentBinding bind(View rootView) {
        // The cast throws ClassCastException unless the root is a FrameLayout; each child comes
        // from findChildViewById on that root.
        return new StrongAuthFragmentBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.answerInput),
                ViewBindings.findChildViewById(rootView, R.id.proceedButton),
                ViewBindings.findChildViewById(rootView, R.id.questions_layout),
                ViewBindings.findChildViewById(rootView, R.id.titleText));
    }
}
