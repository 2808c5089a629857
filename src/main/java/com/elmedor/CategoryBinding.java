/*
 * Binds the ConstraintLayout root of the category layout to its title, count, show-all label, a
 * plain view named measure and a RecyclerView. It follows the same path as the other bindings:
 * inflate, an optional attach, then one id lookup per field in bind.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the category layout's root and its child views.
 */
public final class CategoryBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView count;
    /**
     * Bound as a plain View, so only View methods are available on it without a cast.
     */
    public final View measure;
    /**
     * No adapter or layout manager is set here; whoever holds the binding must supply both before
     * any rows appear.
     */
    public final RecyclerView recycler;
    public final TextView showAll;
    public final TextView title;

    private CategoryBinding(ConstraintLayout rootView, TextView count, View measure, RecyclerView recycler, TextView showAll, TextView title) {
        this.rootView = rootView;
        this.count = count;
        this.measure = measure;
        this.recycler = recycler;
        this.showAll = showAll;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; whether the root is attached is decided by
        // attachToParent below.
        View root = inflater.inflate(R.layout.category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CategoryBinding bind(View rootView) {
        return new CategoryBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.count),
                ViewBindings.findChildViewById(rootView, R.id.measure),
                ViewBindings.findChildViewById(rootView, R.id.recycler),
                ViewBindings.findChildViewById(rootView, R.id.showAll),
                ViewBindings.findChildViewById(rootView, R.id.title));
    }
}
