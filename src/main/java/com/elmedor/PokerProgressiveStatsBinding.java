/*
 * Wraps an inflated poker_progressive_stats view tree and holds its FrameLayout root and the
 * backgroundImage child. inflate builds the tree, adds it to the parent only when asked, and
 * passes it to bind, which finds the child by id and constructs the binding.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the poker_progressive_stats layout's root and its child views.
 */
public final class PokerProgressiveStatsBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView backgroundImage;

    private PokerProgressiveStatsBinding(FrameLayout rootView, ImageView backgroundImage) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PokerProgressiveStatsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PokerProgressiveStatsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false flag stops the inflater from attaching the view, while a non-null parent still
        // supplies layout params. The addView below attaches the view only when asked, so parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.poker_progressive_stats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PokerProgressiveStatsBinding bind(View rootView) {
        return new PokerProgressiveStatsBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.backgroundImage));
    }
}
