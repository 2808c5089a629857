package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the tournament_details2 layout's root and its child views.
 */
public final class TournamentDetailsBinding2 implements ViewBinding {
    private final FrameLayout rootView;
    public final Button actionButton;

    private TournamentDetailsBinding2(FrameLayout rootView, Button actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TournamentDetailsBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TournamentDetailsBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tournament_details2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TournamentDetailsBinding2 bind(View rootView) {
        return new TournamentDetailsBinding2((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.actionButton));
    }
}
