package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the range_slider layout's root and its child views.
 */
public final class RangeSliderBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView endLabel;
    public final TextView separatorLabel;
    public final ProgressBar slider;
    public final TextView startLabel;

    private RangeSliderBinding(FrameLayout rootView, TextView endLabel, TextView separatorLabel, ProgressBar slider, TextView startLabel) {
        this.rootView = rootView;
        this.endLabel = endLabel;
        this.separatorLabel = separatorLabel;
        this.slider = slider;
        this.startLabel = startLabel;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static RangeSliderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RangeSliderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.range_slider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RangeSliderBinding bind(View rootView) {
        return new RangeSliderBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.endLabel),
                ViewBindings.findChildViewById(rootView, R.id.separatorLabel),
                ViewBindings.findChildViewById(rootView, R.id.slider),
                ViewBindings.findChildViewById(rootView, R.id.startLabel));
    }
}
