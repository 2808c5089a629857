/*
 * Inflates or wraps the fragment_change_password layout, keeping its root FrameLayout and ten
 * child views: three EditText inputs, two LinearLayout rows, a Button, two TextViews, a
 * FrameLayout and a plain View. bind resolves each id once and passes the views to the private
 * constructor, so the public final fields stay fixed for the binding's life.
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
 * Binds the fragment_change_password layout's root and its child views.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final EditText confirmPasswordInput;
    public final View criterion;
    public final FrameLayout currentPasswordContainer;
    public final EditText currentPasswordInput;
    public final LinearLayout hc3rulesline1;
    public final LinearLayout hc3rulesline2;
    public final EditText newPasswordInput;
    /**
     * Declared as TextView, so the view under this id in the layout must be a TextView or subclass
     * for bind's typed lookup to succeed.
     */
    public final TextView newPasswordLayout;
    public final Button submitButton;
    public final TextView weakPasswordMessage;

    /**
     * Parameter order must match the argument order in bind; a swap between two same-typed views,
     * such as the two LinearLayout rows, would compile and silently mix them up.
     */
    private FragmentChangePasswordBinding(FrameLayout rootView, EditText confirmPasswordInput, View criterion, FrameLayout currentPasswordContainer, EditText currentPasswordInput, LinearLayout hc3rulesline1, LinearLayout hc3rulesline2, EditText newPasswordInput, TextView newPasswordLayout, Button submitButton, TextView weakPasswordMessage) {
        this.rootView = rootView;
        this.confirmPasswordInput = confirmPasswordInput;
        this.criterion = criterion;
        this.currentPasswordContainer = currentPasswordContainer;
        this.currentPasswordInput = currentPasswordInput;
        this.hc3rulesline1 = hc3rulesline1;
        this.hc3rulesline2 = hc3rulesline2;
        this.newPasswordInput = newPasswordInput;
        this.newPasswordLayout = newPasswordLayout;
        this.submitButton = submitButton;
        this.weakPasswordMessage = weakPasswordMessage;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentChangePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation passes false for attachment so parent only shapes layout params; when
     * attachToParent is true the root is added by hand, so parent must not be null then.
     */
    public static FragmentChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A view absent from the layout leaves its field null here; no check runs, so callers meet the
     * null on first use.
     */
    public static FragmentChangePasswordBinding bind(View rootView) {
        return new FragmentChangePasswordBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.confirmPasswordInput),
                ViewBindings.findChildViewById(rootView, R.id.criterion),
                ViewBindings.findChildViewById(rootView, R.id.currentPasswordContainer),
                ViewBindings.findChildViewById(rootView, R.id.currentPasswordInput),
                ViewBindings.findChildViewById(rootView, R.id.hc3rulesline1),
                ViewBindings.findChildViewById(rootView, R.id.hc3rulesline2),
                ViewBindings.findChildViewById(rootView, R.id.newPasswordInput),
                ViewBindings.findChildViewById(rootView, R.id.newPasswordLayout),
                ViewBindings.findChildViewById(rootView, R.id.submitButton),
                ViewBindings.findChildViewById(rootView, R.id.weakPasswordMessage));
    }
}
