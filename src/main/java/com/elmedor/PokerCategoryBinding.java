/*
 * Holds typed references to the views of the poker_category layout, built the same way: inflate
 * passes its root to bind, and bind looks up each child by id. The filter bar is the exception: it
 * is wrapped in its own PokerFilterBarBinding instead of being stored as a plain view.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elmedor.casinog.views.RangeSlider;

/**
 * Binds the poker_category layout's root and its child views.
 */
public final class PokerCategoryBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LinearLayout categoryFilterContainer;
    public final View emptyStateAction;
    public final FrameLayout emptyStateContainer;
    public final TextView emptyStateText;
    /**
     * A nested binding rather than a View, so callers reach the bar's button as
     * filterBar.filterButton.
     */
    public final PokerFilterBarBinding filterBar;
    public final RangeSlider rangeSlider;
    public final RecyclerView recyclerView;

    private PokerCategoryBinding(FrameLayout rootView, LinearLayout categoryFilterContainer, View emptyStateAction, FrameLayout emptyStateContainer, TextView emptyStateText, PokerFilterBarBinding filterBar, RangeSlider rangeSlider, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.categoryFilterContainer = categoryFilterContainer;
        this.emptyStateAction = emptyStateAction;
        this.emptyStateContainer = emptyStateContainer;
        this.emptyStateText = emptyStateText;
        this.filterBar = filterBar;
        this.rangeSlider = rangeSlider;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is not attached.
     */
    public static PokerCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PokerCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root. Attaching is done by
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.poker_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PokerCategoryBinding bind(View rootView) {
        // The view found for R.id.filterBar goes to PokerFilterBarBinding.bind, which casts it to
        // FrameLayout and looks up filterButton inside it. The other children are looked up
        // directly in this root, and the arguments must match the constructor's order.
        return new PokerCategoryBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.categoryFilterContainer),
                ViewBindings.findChildViewById(rootView, R.id.emptyStateAction),
                ViewBindings.findChildViewById(rootView, R.id.emptyStateContainer),
                ViewBindings.findChildViewById(rootView, R.id.emptyStateText),
                PokerFilterBarBinding.bind(ViewBindings.findChildViewById(rootView, R.id.filterBar)),
                ViewBindings.findChildViewById(rootView, R.id.rangeSlider),
                ViewBindings.findChildViewById(rootView, R.id.recyclerView));
    }
}
