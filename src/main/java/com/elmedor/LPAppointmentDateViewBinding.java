/*
 * Holds the views of the lpappointment_date_view layout: a FrameLayout root and the dayText label
 * found beneath it. Both inflate overloads end in bind, which looks dayText up by id once, so
 * callers read the field instead of searching the tree again.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the lpappointment_date_view layout's root and its child views.
 */
public final class LPAppointmentDateViewBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final AppCompatTextView dayText;

    private LPAppointmentDateViewBinding(FrameLayout rootView, AppCompatTextView dayText) {
        this.rootView = rootView;
        this.dayText = dayText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LPAppointmentDateViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LPAppointmentDateViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent only to get its layout params, then added by hand;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.lpappointment_date_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LPAppointmentDateViewBinding bind(View rootView) {
        return new LPAppointmentDateViewBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.dayText));
    }
}
