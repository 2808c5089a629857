/*
 * Binds the views inside the confirmation dialog's content block. It has no inflate method, so it
 * is only built from an already inflated view, as ConfirmationBinding does for its content child.
 * Its root must be a LinearLayout.
 */
package com.elmedor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the confirmation_content layout's root and its child views.
 */
public final class ConfirmationContentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView confirmationText;
    /**
     * A SwitchCompat, so the caller reads and sets its checked state here.
     */
    public final SwitchCompat confirmationSwitch;

    private ConfirmationContentBinding(LinearLayout rootView, TextView confirmationText, SwitchCompat confirmationSwitch) {
        this.rootView = rootView;
        this.confirmationText = confirmationText;
        this.confirmationSwitch = confirmationSwitch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ConfirmationContentBinding bind(View rootView) {
        // Casts the given view to LinearLayout and looks up its two children by id. A missing id
        // gives a null field.
        return new ConfirmationContentBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.confirmationText),
                ViewBindings.findChildViewById(rootView, R.id.confirmationSwitch));
    }
}
