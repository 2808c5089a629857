/*
 * Inflates the tournament_players layout and exposes its text views, a highlight view and the
 * players RecyclerView as typed fields. inflate(inflater) delegates with no parent and no
 * attaching. The three-argument form inflates, adds the view to parent if asked, then calls bind.
 * bind casts the root to FrameLayout and looks up each of the seven children by id, in the order
 * the constructor takes them.
 */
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
 * Binds the tournament_players layout's root and its child views.
 */
public final class TournamentPlayersBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView bountyHeader;
    public final TextView bountyText;
    public final TextView chipsText;
    public final TextView nameText;
    /**
     * Typed as plain View, so only the base View API applies to it.
     */
    public final View playerHighlight;
    public final RecyclerView playersList;
    public final TextView rankText;

    private TournamentPlayersBinding(FrameLayout rootView, TextView bountyHeader, TextView bountyText, TextView chipsText, TextView nameText, View playerHighlight, RecyclerView playersList, TextView rankText) {
        this.rootView = rootView;
        this.bountyHeader = bountyHeader;
        this.bountyText = bountyText;
        this.chipsText = chipsText;
        this.nameText = nameText;
        this.playerHighlight = playerHighlight;
        this.playersList = playersList;
        this.rankText = rankText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TournamentPlayersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TournamentPlayersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets parent supply layout params without attaching. Attachment
        // happens below through addView, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.tournament_players, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TournamentPlayersBinding bind(View rootView) {
        return new TournamentPlayersBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.bountyHeader),
                ViewBindings.findChildViewById(rootView, R.id.bountyText),
                ViewBindings.findChildViewById(rootView, R.id.chipsText),
                ViewBindings.findChildViewById(rootView, R.id.nameText),
                ViewBindings.findChildViewById(rootView, R.id.playerHighlight),
                ViewBindings.findChildViewById(rootView, R.id.playersList),
                ViewBindings.findChildViewById(rootView, R.id.rankText));
    }
}
