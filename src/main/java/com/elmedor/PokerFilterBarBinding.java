/*
 * Wraps the FrameLayout root of a filter bar and its filterButton image. bind is the only way to
 * build it, and PokerCategoryBinding calls it for its filterBar child.
 */
package com.elmedor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the poker_filter_bar layout's root and its child views.
 */
public final class PokerFilterBarBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView filterButton;

    private PokerFilterBarBinding(FrameLayout rootView, ImageView filterButton) {
        this.rootView = rootView;
        this.filterButton = filterButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PokerFilterBarBinding bind(View rootView) {
        // The button is looked up only inside this root, so it must sit within the bar.
        return new PokerFilterBarBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.filterButton));
    }
}
