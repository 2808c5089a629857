/*
 * The slider and its labels become children of the caller's parent, and that parent is kept as the
 * binding's root.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elmedor.casinog.views.BaseSlider;

/**
 * Binds the range_slider layout, a merge into its parent, and its child views.
 */
public final class RangeSliderBinding implements ViewBinding {
    /**
     * Typed as View because the root is whatever parent was passed in, not a view the layout
     * itself defines.
     */
    private final View rootView;
    public final TextView endLabel;
    public final TextView separatorLabel;
    public final BaseSlider slider;
    public final TextView startLabel;

    private RangeSliderBinding(View rootView, TextView endLabel, TextView separatorLabel, BaseSlider slider, TextView startLabel) {
        this.rootView = rootView;
        this.endLabel = endLabel;
        this.separatorLabel = separatorLabel;
        this.slider = slider;
        this.startLabel = startLabel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The two-argument inflate attaches to parent, which a merge layout requires, so parent must
     * not be null; bind then searches the parent, where an earlier child with a matching id would
     * be found first.
     */
    public static RangeSliderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.range_slider, parent);
        return bind(parent);
    }

    public static RangeSliderBinding bind(View rootView) {
        return new RangeSliderBinding(rootView,
                ViewBindings.findChildViewById(rootView, R.id.endLabel),
                ViewBindings.findChildViewById(rootView, R.id.separatorLabel),
                ViewBindings.findChildViewById(rootView, R.id.slider),
                ViewBindings.findChildViewById(rootView, R.id.startLabel));
    }
}
