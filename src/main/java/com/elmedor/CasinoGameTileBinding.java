/*
 * Exposes the item2 layout's tile views (text views, a badge view and a player view) as fields.
 * CasinoGamesAdapter inflates one for each top-row or regular tile and passes it to
 * CasinoGameTileBinder. The binding stores only references; what the views show is set elsewhere.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elmedor.casinog.views.ExoPlayerView;

/**
 * Binds the item2 layout's root and its child views.
 */
public final class CasinoGameTileBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView coinText;
    public final TextView headerView;
    public final TextView jackpotOverlayView;
    public final TextView jackpotView;
    public final TextView placeholderTitle;
    /**
     * playerView is the one type from com.elmedor.casinog.views here, so the layout must declare
     * an ExoPlayerView under this id.
     */
    public final ExoPlayerView playerView;
    public final TextView rankText;
    public final View topGamesBadge;
    /**
     * The three tag views are separate fields rather than a list, so code using them addresses
     * each by number.
     */
    public final TextView tagView1;
    public final TextView tagView2;
    public final TextView tagView3;

    private CasinoGameTileBinding(FrameLayout rootView, TextView coinText, TextView headerView, TextView jackpotOverlayView, TextView jackpotView, TextView placeholderTitle, ExoPlayerView playerView, TextView rankText, View topGamesBadge, TextView tagView1, TextView tagView2, TextView tagView3) {
        this.rootView = rootView;
        this.coinText = coinText;
        this.headerView = headerView;
        this.jackpotOverlayView = jackpotOverlayView;
        this.jackpotView = jackpotView;
        this.placeholderTitle = placeholderTitle;
        this.playerView = playerView;
        this.rankText = rankText;
        this.topGamesBadge = topGamesBadge;
        this.tagView1 = tagView1;
        this.tagView2 = tagView2;
        this.tagView3 = tagView3;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CasinoGameTileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * CasinoGamesAdapter calls this with the RecyclerView as parent and false, so the tile takes
     * the list's layout params while RecyclerView itself does the attaching.
     */
    public static CasinoGameTileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CasinoGameTileBinding bind(View rootView) {
        // Lookups run in the constructor's parameter order. An id missing from item2 yields a null
        // field, and the root cast throws if item2's root is not a FrameLayout.
        return new CasinoGameTileBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.coinText),
                ViewBindings.findChildViewById(rootView, R.id.headerView),
                ViewBindings.findChildViewById(rootView, R.id.jackpotOverlayView),
                ViewBindings.findChildViewById(rootView, R.id.jackpotView),
                ViewBindings.findChildViewById(rootView, R.id.placeholderTitle),
                ViewBindings.findChildViewById(rootView, R.id.playerView),
                ViewBindings.findChildViewById(rootView, R.id.rankText),
                ViewBindings.findChildViewById(rootView, R.id.topGamesBadge),
                ViewBindings.findChildViewById(rootView, R.id.tagView1),
                ViewBindings.findChildViewById(rootView, R.id.tagView2),
                ViewBindings.findChildViewById(rootView, R.id.tagView3));
    }
}
