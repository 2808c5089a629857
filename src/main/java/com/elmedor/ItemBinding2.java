package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the item2 layout's root and its child views.
 */
public final class ItemBinding2 implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView coinText;
    public final TextView headerView;
    public final View jackpotOverlayView;
    public final View jackpotView;
    public final TextView placeholderTitle;
    public final View playerView;
    public final TextView rankText;
    public final View topGamesBadge;

    private ItemBinding2(FrameLayout rootView, TextView coinText, TextView headerView, View jackpotOverlayView, View jackpotView, TextView placeholderTitle, View playerView, TextView rankText, View topGamesBadge) {
        this.rootView = rootView;
        this.coinText = coinText;
        this.headerView = headerView;
        this.jackpotOverlayView = jackpotOverlayView;
        this.jackpotView = jackpotView;
        this.placeholderTitle = placeholderTitle;
        this.playerView = playerView;
        this.rankText = rankText;
        this.topGamesBadge = topGamesBadge;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBinding2 bind(View rootView) {
        return new ItemBinding2((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.coinText),
                ViewBindings.findChildViewById(rootView, R.id.headerView),
                ViewBindings.findChildViewById(rootView, R.id.jackpotOverlayView),
                ViewBindings.findChildViewById(rootView, R.id.jackpotView),
                ViewBindings.findChildViewById(rootView, R.id.placeholderTitle),
                ViewBindings.findChildViewById(rootView, R.id.playerView),
                ViewBindings.findChildViewById(rootView, R.id.rankText),
                ViewBindings.findChildViewById(rootView, R.id.topGamesBadge));
    }
}
