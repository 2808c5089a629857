/*
 * Keeps direct references to the views of the game_item layout so each is looked up once. inflate
 * builds the layout detached, adds the root to the parent only when asked, then hands it to bind.
 * bind casts the root to FrameLayout and fetches each child by id.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the game_item layout's root and its child views.
 */
public final class GameItemBinding implements ViewBinding {
    /**
     * Private because callers reach it through getRoot, as ViewBinding requires.
     */
    private final FrameLayout rootView;
    public final TextView buyInLabel;
    public final TextView entrantsLabel;
    public final TextView prizeLabel;
    public final TextView registeredBadge;
    public final TextView statusBadge;
    public final ImageView tileImage;
    public final TextView titleLabel;

    private GameItemBinding(FrameLayout rootView, TextView buyInLabel, TextView entrantsLabel, TextView prizeLabel, TextView registeredBadge, TextView statusBadge, ImageView tileImage, TextView titleLabel) {
        this.rootView = rootView;
        this.buyInLabel = buyInLabel;
        this.entrantsLabel = entrantsLabel;
        this.prizeLabel = prizeLabel;
        this.registeredBadge = registeredBadge;
        this.statusBadge = statusBadge;
        this.tileImage = tileImage;
        this.titleLabel = titleLabel;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflater has no parent from which to build the root's layout
     * params.
     */
    public static GameItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GameItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and attaches with addView instead. parent must be non-null when
        // attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.game_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GameItemBinding bind(View rootView) {
        // findChildViewById returns null for an id the layout lacks, so any of these fields can be
        // null. The cast throws ClassCastException if the root is not a FrameLayout.
        return new GameItemBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.buyInLabel),
                ViewBindings.findChildViewById(rootView, R.id.entrantsLabel),
                ViewBindings.findChildViewById(rootView, R.id.prizeLabel),
                ViewBindings.findChildViewById(rootView, R.id.registeredBadge),
                ViewBindings.findChildViewById(rootView, R.id.statusBadge),
                ViewBindings.findChildViewById(rootView, R.id.tileImage),
                ViewBindings.findChildViewById(rootView, R.id.titleLabel));
    }
}
