/*
 * Binds the views of the form_input layout to typed fields. inflate inflates the layout without
 * attaching it, adds it to the parent itself when asked, and then calls bind. bind looks up five
 * required children by id and throws as soon as one is missing. The root view doubles as the
 * container: it is cast to LinearLayout and stored both as the root and as containerLayout.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmedor.casinog.views.EditTextAnimatedHint;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormInputBinding implements ViewBinding {
    /**
     * Same object as containerLayout, since bind passes the root view for both; getRoot returns
     * it.
     */
    private final LinearLayout rootLayout;

    public final Button actionButton;

    public final View divider;

    public final View separator;

    public final LinearLayout containerLayout;

    public final TextView titleText;

    public final EditTextAnimatedHint inputField;

    private FormInputBinding(
            LinearLayout LinearLayout,
            Button button,
            View view,
            View view2,
            LinearLayout linearLayout,
            TextView textView,
            EditTextAnimatedHint editTextAnimatedHint
    ) {
        this.rootLayout = LinearLayout;
        this.actionButton = button;
        this.divider = view;
        this.separator = view2;
        this.containerLayout = linearLayout;
        this.titleText = textView;
        this.inputField = editTextAnimatedHint;
    }

    /**
     * Lookups run in a fixed order, and i always holds the id being checked. When children are
     * missing, the exception names the first one in that order: with both divider and title_text
     * absent, divider is reported.
     */
    public static FormInputBinding bind(View view) {
        int i = R.id.form_action_button;

        Button actionButton = (Button) ViewBindings.findChildViewById(view, i);
        if (actionButton != null) {
            i = R.id.divider;

            View divider = ViewBindings.findChildViewById(view, i);
            if (divider != null) {
                i = R.id.separator;

                View separator = ViewBindings.findChildViewById(view, i);
                if (separator != null) {
                    // The root itself is the container. A root that is not a LinearLayout fails
                    // here with a ClassCastException rather than the missing-view exception.
                    LinearLayout containerLayout = (LinearLayout) view;

                    i = R.id.title_text;

                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, i);
                    if (titleText != null) {
                        i = R.id.input_field;

                        EditTextAnimatedHint inputField = (EditTextAnimatedHint) ViewBindings.findChildViewById(view, i);
                        if (inputField != null) {
                            return new FormInputBinding(
                                    containerLayout,
                                    actionButton,
                                    divider,
                                    separator,
                                    containerLayout,
                                    titleText,
                                    inputField
                            );
                        }
                    }
                }
            }
        }

        // Reached only from a failed lookup. getResourceName turns the numeric id left in i into
        // its resource name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FormInputBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Passing false keeps inflate from attaching the view. Attaching is done by addView below
        // only when attachToRoot is true, so viewGroup must be non-null in that case.
        View inflate = layoutInflater.inflate(R.layout.form_input, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
