/*
 * Wraps the tournament_details2 layout: a FrameLayout root and the button with the actionButton
 * id. Inflating the layout or binding an existing view both go through bind, which finds the
 * button once and keeps it for the life of the binding.
 */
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
public final class TournamentDetails2Binding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Set once in bind and not looked up again. May be null when the root has no child with the
     * actionButton id.
     */
    public final Button actionButton;

    private TournamentDetails2Binding(FrameLayout rootView, Button actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TournamentDetails2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TournamentDetails2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only provides layout params. Passing true for
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.tournament_details2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TournamentDetails2Binding bind(View rootView) {
        // The root is cast to FrameLayout, and the button is searched for among the root's
        // children by id.
        return new TournamentDetails2Binding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.actionButton));
    }
}
