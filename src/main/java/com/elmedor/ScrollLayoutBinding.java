/*
 * View binding for the scroll layout, whose root is a ScrollView. bind looks up nineteen children
 * by id. Seventeen of them are required and are checked in a fixed nested order, and the first
 * missing one raises NullPointerException with that id's resource name. divider and barrier may be
 * null. inflate inflates the layout without attaching it, adds it to the parent if asked, then
 * binds it.
 */
package com.elmedor;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ScrollLayoutBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot. It is the bound view itself, cast to ScrollView.
     */
    private final ScrollView rootView;
    public final Button primaryButton;
    public final TextView titleText;
    public final LinearLayout contentLayout;
    public final TextView subtitleText;
    /**
     * Can be null, because bind accepts a layout without a divider.
     */
    public final View divider;
    public final ConstraintLayout containerLayout;
    public final ImageView iconImage;
    /**
     * Can be null for the same reason as divider.
     */
    public final Barrier barrier;
    public final Button actionButton;
    /**
     * inputField and inputLayout are found independently by id; nothing here checks that the field
     * sits inside that layout.
     */
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final TextView helperText;
    public final ImageView closeImage;
    public final TextView messageText;
    public final Button cancelButton;
    public final LinearLayout buttonLayout;
    public final TextView footerText;
    /**
     * The secondary field and layout pair is bound the same way as the primary pair.
     */
    public final TextInputEditText secondaryInputField;
    public final TextInputLayout secondaryInputLayout;



    public final static ScrollLayoutBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {

        // Passing the parent with attach false lets the parent supply layout params while the
        // inflated view stays the root. parent must be non-null when attachToParent is true.
        final View inflate = inflater.inflate(R.layout.scrollLayout, parent, false);

        if (attachToParent) parent.addView(inflate);
        return bind(inflate);
    }

    /**
     * Each required lookup first stores its id in id, so the error path can report which view was
     * missing.
     */
    public static ScrollLayoutBinding bind(final View view) {

        int id = R.id.primaryButton;
        final Button button = (Button) ViewBindings.findChildViewById(view, id);

        if (button != null) {

            id = R.id.titleText;
            final TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);

            if (titleView != null) {

                id = R.id.contentLayout;
                final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);

                if (linearLayout != null) {

                    id = R.id.subtitleText;
                    final TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(view, id);

                    if (subtitleTextView != null) {

                        // divider and barrier are optional in this layout
                        final View dividerView = ViewBindings.findChildViewById(view, R.id.divider);

                        // The divider lookup just above does not touch id. A missing divider
                        // therefore never reaches the error path, and id still names subtitleText
                        // until this line.
                        id = R.id.containerLayout;
                        final ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);

                        if (constraintLayout != null) {

                            id = R.id.iconImage;
                            final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);

                            if (imageView != null) {

                                // The id is passed inline and id stays on iconImage, so a null
                                // barrier is accepted. The Barrier cast still fails if the view
                                // with that id has another type.
                                final Barrier barrierView = (Barrier) ViewBindings.findChildViewById(view, R.id.barrier);

                                id = R.id.actionButton;
                                final Button button2 = (Button) ViewBindings.findChildViewById(view, id);

                                // From here on, the remaining required views are checked one by
                                // one, and each null stops the chain at its own id.
                                if (button2 != null) {

                                    id = R.id.inputField;
                                    final TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id);

                                    if (textInputEditText != null) {

                                        id = R.id.inputLayout;
                                        final TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);

                                        if (textInputLayout != null) {

                                            id = R.id.helperText;
                                            final TextView textView = (TextView) ViewBindings.findChildViewById(view, id);

                                            if (textView != null) {

                                                id = R.id.closeImage;
                                                final ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);

                                                if (imageView2 != null) {

                                                    id = R.id.messageText;
                                                    final TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);

                                                    if (textView2 != null) {

                                                        id = R.id.cancelButton;
                                                        final Button cancel = (Button) ViewBindings.findChildViewById(view, id);

                                                        // cancelButton is required on the same terms as
                                                        // primaryButton and actionButton; any one of the
                                                        // three missing fails the whole bind.
                                                        if (cancel != null) {

                                                            id = R.id.buttonLayout;
                                                            final LinearLayout buttonLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);

                                                            if (buttonLayout2 != null) {

                                                                id = R.id.footerText;
                                                                final TextView footerTextView = (TextView) ViewBindings.findChildViewById(view, id);

                                                                if (footerTextView != null) {

                                                                    id = R.id.secondaryInputField;
                                                                    final TextInputEditText secondaryField = (TextInputEditText) ViewBindings.findChildViewById(view, id);

                                                                    if (secondaryField != null) {

                                                                        id = R.id.secondaryInputLayout;
                                                                        final TextInputLayout secondaryLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);

                                                                        if (secondaryLayout != null) {

                                                                            // The root cast to ScrollView throws
                                                                            // ClassCastException if the layout root has another
                                                                            // type. The argument order must match the
                                                                            // constructor's parameter order exactly, because
                                                                            // several parameters share a type.
                                                                            return new ScrollLayoutBinding((ScrollView) view, 
                                                                                    button, titleView, linearLayout, subtitleTextView,
                                                                                    dividerView, constraintLayout, imageView, barrierView, button2, 
                                                                                    textInputEditText, textInputLayout, textView, imageView2,
                                                                                    textView2, cancel, buttonLayout2,
                                                                                    footerTextView, secondaryField, secondaryLayout);
                                                                        }
                                                                    }

                                                                }

                                                            }

                                                        }

                                                    }

                                                }

                                            }

                                        }
                                    }

                                }

                            }
                        }

                    }
                }
            }
        }

        // This is reached only when a required lookup returned null. For example, if helperText is
        // missing, id is R.id.helperText and that resource name is reported.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Private, so bind is the only creator: every field except divider and barrier is non-null.
     */
    private ScrollLayoutBinding(ScrollView root, Button primaryButton, TextView titleText, LinearLayout contentLayout, 
            TextView subtitleText, View divider, ConstraintLayout containerLayout, ImageView iconImage, 
            Barrier barrier, Button actionButton, TextInputEditText inputField, TextInputLayout inputLayout, 
            TextView helperText, ImageView closeImage, TextView messageText, Button cancelButton, LinearLayout buttonLayout, 
            TextView footerText, TextInputEditText secondaryInputField, TextInputLayout secondaryInputLayout) {
        this.rootView = root;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.containerLayout = containerLayout;
        this.iconImage = iconImage;
        this.barrier = barrier;
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.helperText = helperText;
        this.closeImage = closeImage;
        this.messageText = messageText;
        this.cancelButton = cancelButton;
        this.buttonLayout = buttonLayout;
        this.footerText = footerText;
        this.secondaryInputField = secondaryInputField;
        this.secondaryInputLayout = secondaryInputLayout;
    }

    /**
     * Returns the inflated view itself, the same object that bind received.
     */
    public ScrollView getRoot() {
        return this.rootView;
    }
}
