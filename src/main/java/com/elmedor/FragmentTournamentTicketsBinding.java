/*
 * Inflates or wraps the fragment_tournament_tickets layout, holding its root FrameLayout and a
 * single RecyclerView found by id in bind.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the fragment_tournament_tickets layout's root and its child views.
 */
public final class FragmentTournamentTicketsBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView rvTickets;

    private FragmentTournamentTicketsBinding(FrameLayout rootView, RecyclerView rvTickets) {
        this.rootView = rootView;
        this.rvTickets = rvTickets;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentTournamentTicketsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, only provides layout params because inflation never attaches;
     * attachToParent adds the root afterwards and needs parent non-null.
     */
    public static FragmentTournamentTicketsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tournament_tickets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a FrameLayout fails the cast; a layout without rvTickets leaves that
     * field null.
     */
    public static FragmentTournamentTicketsBinding bind(View rootView) {
        return new FragmentTournamentTicketsBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.rvTickets));
    }
}
