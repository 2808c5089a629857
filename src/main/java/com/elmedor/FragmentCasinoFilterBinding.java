/*
 * Inflates or wraps the fragment_casino_filter layout and keeps its root FrameLayout with three
 * child views looked up by id in bind, the step every inflate call ends in.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the fragment_casino_filter layout's root and its child views.
 */
public final class FragmentCasinoFilterBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * addView and removeAllViews are bare View fields, so their concrete class comes from the
     * layout and needs a cast to use.
     */
    public final View addView;
    public final FrameLayout filterContainer;
    public final View removeAllViews;

    private FragmentCasinoFilterBinding(FrameLayout rootView, View addView, FrameLayout filterContainer, View removeAllViews) {
        this.rootView = rootView;
        this.addView = addView;
        this.filterContainer = filterContainer;
        this.removeAllViews = removeAllViews;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentCasinoFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCasinoFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_casino_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout or the cast throws ClassCastException; an id absent from the
     * layout leaves its field null, since no presence check is made.
     */
    public static FragmentCasinoFilterBinding bind(View rootView) {
        return new FragmentCasinoFilterBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.addView),
                ViewBindings.findChildViewById(rootView, R.id.filterContainer),
                ViewBindings.findChildViewById(rootView, R.id.removeAllViews));
    }
}
