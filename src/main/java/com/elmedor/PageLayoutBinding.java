/*
 * Binds the views of the pageLayout layout to typed fields. inflate builds the layout, adds it to
 * the parent only when asked, and passes the inflated view to bind. bind looks up nine required
 * child views by id in a fixed order and builds the binding only when all nine are found. The
 * first missing view stops binding with a NullPointerException that names that view's resource.
 * The root must be a FrameLayout, since bind casts it without checking.
 */
package com.elmedor;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.flexbox.FlexboxLayout;

public final class PageLayoutBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, which returns it typed as FrameLayout.
     */
    private final FrameLayout rootView;
    public final LinearLayout linearLayout;
    public final FlexboxLayout flexboxLayout;
    public final ConstraintLayout constraintLayout;
    public final Button button;
    public final LinearLayout linearLayout2;
    public final ConstraintLayout constraintLayout2;
    public final NestedScrollView nestedScrollView;
    public final TextView textView;
    public final TextView textView2;

    /**
     * Only bind calls this, and only after every view has been found non-null.
     */
    private PageLayoutBinding(FrameLayout frameLayout, LinearLayout linearLayout, FlexboxLayout flexboxLayout, ConstraintLayout constraintLayout, Button button, LinearLayout linearLayout2, ConstraintLayout constraintLayout2, NestedScrollView nestedScrollView, TextView textView, TextView textView2) {
        this.rootView = frameLayout;
        this.linearLayout = linearLayout;
        this.flexboxLayout = flexboxLayout;
        this.constraintLayout = constraintLayout;
        this.button = button;
        this.linearLayout2 = linearLayout2;
        this.constraintLayout2 = constraintLayout2;
        this.nestedScrollView = nestedScrollView;
        this.textView = textView;
        this.textView2 = textView2;
    }

    public static PageLayoutBinding bind(View rootView) {
        // id always holds the id being looked up, so the exception below names exactly the view
        // that was missing.
        int id = R.id.linearLayout;
        // findChildViewById searches below rootView, not rootView itself. A null here skips every
        // nested check and falls through to the throw below.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (linearLayout != null) {
            id = R.id.flexboxLayout;
            FlexboxLayout flexboxLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (flexboxLayout != null) {
                id = R.id.constraintLayout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (constraintLayout != null) {
                    id = R.id.button;
                    Button button = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (button != null) {
                        id = R.id.linearLayout2;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout2 != null) {
                            id = R.id.constraintLayout2;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (constraintLayout2 != null) {
                                id = R.id.nestedScrollView;
                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                if (nestedScrollView != null) {
                                    id = R.id.textView;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView != null) {
                                        id = R.id.textView2;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView2 != null) {
                                            // The unchecked cast throws ClassCastException if the
                                            // layout's root is not a FrameLayout.
                                            return new PageLayoutBinding((FrameLayout) rootView, linearLayout, flexboxLayout, constraintLayout, button, linearLayout2, constraintLayout2, nestedScrollView, textView, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if textView is found but textView2 is not, id still holds R.id.textView2,
        // and the message gives that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static PageLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent for layout params, and it returns
        // the inflated view itself rather than parent, which is what bind needs.
        View inflate = inflater.inflate(R.layout.pageLayout, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
