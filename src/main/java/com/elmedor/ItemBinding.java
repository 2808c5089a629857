/*
 * View binding for a ConstraintLayout row with an image child and a text child, looked up by
 * R.id.k2 and R.id.lh.
 */
package com.elmedor;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemBinding implements ViewBinding {
    public final ImageView imageView;
    public final ConstraintLayout layout;
    private final ConstraintLayout rootView;
    public final TextView textView;

    private ItemBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, TextView textView) {
        this.rootView = constraintLayout;
        this.imageView = imageView;
        this.layout = constraintLayout2;
        this.textView = textView;
    }

    public static ItemBinding bind(View view) {
        // i holds the id being looked up, so the exception names whichever child was missing, k2
        // first and then lh.
        int i = R.id.k2;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            // The root view serves as both rootView and layout, so bind requires the root to be a
            // ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.lh);
            if (textView != null) {
                return new ItemBinding(constraintLayout, imageView, constraintLayout, textView);
            }
            i = R.id.lh;
        }
        // A missing child raises NullPointerException with its resource name instead of returning
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
