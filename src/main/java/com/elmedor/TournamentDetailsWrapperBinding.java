/*
 * Inflates the tournament_details_wrapper layout and exposes its action button, image and info
 * panel as typed fields. inflate(inflater) passes no parent and does not attach. The
 * three-argument inflate adds the view to parent itself when asked. Both end in bind, which casts
 * the root to FrameLayout and finds each child by id.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the tournament_details_wrapper layout's root and its child views.
 */
public final class TournamentDetailsWrapperBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button actionButton;
    public final ImageView image;
    public final FrameLayout infoPanel;

    private TournamentDetailsWrapperBinding(FrameLayout rootView, Button actionButton, ImageView image, FrameLayout infoPanel) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.image = image;
        this.infoPanel = infoPanel;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TournamentDetailsWrapperBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TournamentDetailsWrapperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here makes the returned view the layout's root rather than the parent; for
        // example, inflate(i, list, true) inflates, then calls list.addView(root), then binds
        // root.
        View root = inflater.inflate(R.layout.tournament_details_wrapper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TournamentDetailsWrapperBinding bind(View rootView) {
        return new TournamentDetailsWrapperBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.actionButton),
                ViewBindings.findChildViewById(rootView, R.id.image),
                ViewBindings.findChildViewById(rootView, R.id.infoPanel));
    }
}
