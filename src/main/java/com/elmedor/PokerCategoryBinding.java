package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the poker_category layout's root and its child views.
 */
public final class PokerCategoryBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout categoryFilterContainer;
    public final View emptyStateAction;
    public final FrameLayout emptyStateContainer;
    public final TextView emptyStateText;
    public final View filterBar;
    public final TextView getContext;
    public final View getResources;
    public final View notifyRangeChanged;
    public final View rangeSlider;
    public final RecyclerView recyclerView;
    public final View setEnd;
    public final TextView setLabelTexts;
    public final View setMax;
    public final View setMin;
    public final View setRangeChangeListener;
    public final View setStart;
    public final View setStepsApart;
    public final View setThickness;
    public final View setThumb;
    public final View setThumbsColor;
    public final View setValueSeparator;

    private PokerCategoryBinding(FrameLayout rootView, FrameLayout categoryFilterContainer, View emptyStateAction, FrameLayout emptyStateContainer, TextView emptyStateText, View filterBar, TextView getContext, View getResources, View notifyRangeChanged, View rangeSlider, RecyclerView recyclerView, View setEnd, TextView setLabelTexts, View setMax, View setMin, View setRangeChangeListener, View setStart, View setStepsApart, View setThickness, View setThumb, View setThumbsColor, View setValueSeparator) {
        this.rootView = rootView;
        this.categoryFilterContainer = categoryFilterContainer;
        this.emptyStateAction = emptyStateAction;
        this.emptyStateContainer = emptyStateContainer;
        this.emptyStateText = emptyStateText;
        this.filterBar = filterBar;
        this.getContext = getContext;
        this.getResources = getResources;
        this.notifyRangeChanged = notifyRangeChanged;
        this.rangeSlider = rangeSlider;
        this.recyclerView = recyclerView;
        this.setEnd = setEnd;
        this.setLabelTexts = setLabelTexts;
        this.setMax = setMax;
        this.setMin = setMin;
        this.setRangeChangeListener = setRangeChangeListener;
        this.setStart = setStart;
        this.setStepsApart = setStepsApart;
        this.setThickness = setThickness;
        this.setThumb = setThumb;
        this.setThumbsColor = setThumbsColor;
        this.setValueSeparator = setValueSeparator;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PokerCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PokerCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.poker_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PokerCategoryBinding bind(View rootView) {
        return new PokerCategoryBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.categoryFilterContainer),
                ViewBindings.findChildViewById(rootView, R.id.emptyStateAction),
                ViewBindings.findChildViewById(rootView, R.id.emptyStateContainer),
                ViewBindings.findChildViewById(rootView, R.id.emptyStateText),
                ViewBindings.findChildViewById(rootView, R.id.filterBar),
                ViewBindings.findChildViewById(rootView, R.id.getContext),
                ViewBindings.findChildViewById(rootView, R.id.getResources),
                ViewBindings.findChildViewById(rootView, R.id.notifyRangeChanged),
                ViewBindings.findChildViewById(rootView, R.id.rangeSlider),
                ViewBindings.findChildViewById(rootView, R.id.recyclerView),
                ViewBindings.findChildViewById(rootView, R.id.setEnd),
                ViewBindings.findChildViewById(rootView, R.id.setLabelTexts),
                ViewBindings.findChildViewById(rootView, R.id.setMax),
                ViewBindings.findChildViewById(rootView, R.id.setMin),
                ViewBindings.findChildViewById(rootView, R.id.setRangeChangeListener),
                ViewBindings.findChildViewById(rootView, R.id.setStart),
                ViewBindings.findChildViewById(rootView, R.id.setStepsApart),
                ViewBindings.findChildViewById(rootView, R.id.setThickness),
                ViewBindings.findChildViewById(rootView, R.id.setThumb),
                ViewBindings.findChildViewById(rootView, R.id.setThumbsColor),
                ViewBindings.findChildViewById(rootView, R.id.setValueSeparator));
    }
}
