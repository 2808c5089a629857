/*
 * Inflates the tournament_details layout and holds typed references to its views. Both inflate
 * methods end in bind, which casts the root to FrameLayout and looks up each child by its id. The
 * maintenance child is wrapped in its own MaintenanceBinding rather than kept as a plain view.
 * getRoot hands back the inflated root so it can be placed on a screen.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the tournament_details layout's root and its child views.
 */
public final class TournamentDetailsBinding implements ViewBinding {
    /**
     * Private and returned only through getRoot; bind throws ClassCastException if the given root
     * is not a FrameLayout.
     */
    private final FrameLayout rootView;
    public final FrameLayout container;
    public final TextView headerText;
    public final MaintenanceBinding maintenance;
    public final Button registerButton;
    public final RecyclerView rowsList;

    private TournamentDetailsBinding(FrameLayout rootView, FrameLayout container, TextView headerText, MaintenanceBinding maintenance, Button registerButton, RecyclerView rowsList) {
        this.rootView = rootView;
        this.container = container;
        this.headerText = headerText;
        this.maintenance = maintenance;
        this.registerButton = registerButton;
        this.rowsList = rowsList;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TournamentDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TournamentDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent but false, so parent only supplies layout params and the
        // layout's own root is what gets bound. Attaching is done afterwards with addView, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.tournament_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TournamentDetailsBinding bind(View rootView) {
        return new TournamentDetailsBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.container),
                ViewBindings.findChildViewById(rootView, R.id.headerText),
                MaintenanceBinding.bind(ViewBindings.findChildViewById(rootView, R.id.maintenance)),
                ViewBindings.findChildViewById(rootView, R.id.registerButton),
                ViewBindings.findChildViewById(rootView, R.id.rowsList));
    }
}
