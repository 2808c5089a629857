/*
 * Turns the bg_black_listed_check layout into typed fields: inflate builds the view tree and hands
 * its root to bind, which looks up each child by id and passes the results to the private
 * constructor. The object only keeps references, so callers read the public fields and attach
 * their own listeners.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elmedor.casinog.views.MfErrorView;
import com.elmedor.casinog.views.MfInfoLabelView;
import com.elmedor.casinog.views.MfSwitchView;

/**
 * Binds the bg_black_listed_check layout's root and its child views.
 */
public final class BgBlackListedCheckBinding implements ViewBinding {
    /**
     * The cast in bind requires the layout's root to be a FrameLayout; any other root type throws
     * ClassCastException there.
     */
    private final FrameLayout rootView;
    public final MfSwitchView acknowledgeView;
    public final Button continueButton;
    public final EditText dateOfBirthEdit;
    public final TextInputLayout dateOfBirthLabel;
    public final EditText documentNumberEdit;
    public final TextInputLayout documentNumberLabel;
    public final MfInfoLabelView documentTypeView;
    public final MfErrorView errorView;

    /**
     * Arguments arrive in the same order as the lookups in bind, so a new view needs a matching
     * position in both places.
     */
    private BgBlackListedCheckBinding(FrameLayout rootView, MfSwitchView acknowledgeView, Button continueButton, EditText dateOfBirthEdit, TextInputLayout dateOfBirthLabel, EditText documentNumberEdit, TextInputLayout documentNumberLabel, MfInfoLabelView documentTypeView, MfErrorView errorView) {
        this.rootView = rootView;
        this.acknowledgeView = acknowledgeView;
        this.continueButton = continueButton;
        this.dateOfBirthEdit = dateOfBirthEdit;
        this.dateOfBirthLabel = dateOfBirthLabel;
        this.documentNumberEdit = documentNumberEdit;
        this.documentNumberLabel = documentNumberLabel;
        this.documentTypeView = documentTypeView;
        this.errorView = errorView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BgBlackListedCheckBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false still lets the inflater take layout params from parent,
     * and attaching by hand afterwards keeps the returned root the inflated view rather than
     * parent. attachToParent true with a null parent throws NullPointerException at addView.
     */
    public static BgBlackListedCheckBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bg_black_listed_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById searches only below rootView and gives null for an id it cannot find, so
     * that field stays null. A view found with a different class fails the cast when it is passed
     * to the constructor.
     */
    public static BgBlackListedCheckBinding bind(View rootView) {
        return new BgBlackListedCheckBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.acknowledgeView),
                ViewBindings.findChildViewById(rootView, R.id.continueButton),
                ViewBindings.findChildViewById(rootView, R.id.dateOfBirthEdit),
                ViewBindings.findChildViewById(rootView, R.id.dateOfBirthLabel),
                ViewBindings.findChildViewById(rootView, R.id.documentNumberEdit),
                ViewBindings.findChildViewById(rootView, R.id.documentNumberLabel),
                ViewBindings.findChildViewById(rootView, R.id.documentTypeView),
                ViewBindings.findChildViewById(rootView, R.id.errorView));
    }
}
