/*
 * Exposes the item3 layout's four child views as fields: inflate creates the tree, bind casts its
 * root to LinearLayout and finds the children by id, and getRoot returns that same root.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the item3 layout's root and its child views.
 */
public final class DetailItemBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot, which returns it typed as LinearLayout rather
     * than as a plain View.
     */
    private final LinearLayout rootView;
    public final TextView detailView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    private DetailItemBinding(LinearLayout rootView, TextView detailView, ImageView iconView, TextView subtitleView, TextView titleView) {
        this.rootView = rootView;
        this.detailView = detailView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params from the XML are not applied and
     * nothing is attached.
     */
    public static DetailItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; the parent only supplies layout params,
        // and addView below does the attaching.
        View root = inflater.inflate(R.layout.item3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The arguments follow the constructor's order (detail, icon, subtitle, title); a
     * non-LinearLayout root makes the cast throw, and an id absent among the children yields a
     * null field.
     */
    public static DetailItemBinding bind(View rootView) {
        return new DetailItemBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.detailView),
                ViewBindings.findChildViewById(rootView, R.id.iconView),
                ViewBindings.findChildViewById(rootView, R.id.subtitleView),
                ViewBindings.findChildViewById(rootView, R.id.titleView));
    }
}
