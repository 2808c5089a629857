/*
 * Holds the views of one leaderboard row under a FrameLayout root: name, prize, score and rank
 * texts, a rank icon, an inner rowLayout and two winner badges. inflate builds the view tree and
 * passes it to bind, which does every lookup by id once. Callers then set texts, icon and badges
 * through the public fields without searching the tree again.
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
 * Binds the leaderboard_row layout's root and its child views.
 */
public final class LeaderboardRowBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView nameText;
    public final TextView prizeText;
    public final ImageView rankIcon;
    public final TextView rankText;
    public final FrameLayout rowLayout;
    public final TextView scoreText;
    public final View winnerBadge;
    public final View winnerBadgeAlt;

    private LeaderboardRowBinding(FrameLayout rootView, TextView nameText, TextView prizeText, ImageView rankIcon, TextView rankText, FrameLayout rowLayout, TextView scoreText, View winnerBadge, View winnerBadgeAlt) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.prizeText = prizeText;
        this.rankIcon = rankIcon;
        this.rankText = rankText;
        this.rowLayout = rowLayout;
        this.scoreText = scoreText;
        this.winnerBadge = winnerBadge;
        this.winnerBadgeAlt = winnerBadgeAlt;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LeaderboardRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LeaderboardRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the root take its layout params from parent without being
        // attached; attachment, when asked for, happens once at addView, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.leaderboard_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind expects a FrameLayout root, otherwise the cast throws ClassCastException; each field is
     * null when no child of the root carries its id.
     */
    public static LeaderboardRowBinding bind(View rootView) {
        return new LeaderboardRowBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.nameText),
                ViewBindings.findChildViewById(rootView, R.id.prizeText),
                ViewBindings.findChildViewById(rootView, R.id.rankIcon),
                ViewBindings.findChildViewById(rootView, R.id.rankText),
                ViewBindings.findChildViewById(rootView, R.id.rowLayout),
                ViewBindings.findChildViewById(rootView, R.id.scoreText),
                ViewBindings.findChildViewById(rootView, R.id.winnerBadge),
                ViewBindings.findChildViewById(rootView, R.id.winnerBadgeAlt));
    }
}
