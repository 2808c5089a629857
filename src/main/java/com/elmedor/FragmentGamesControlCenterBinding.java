/*
 * Inflates or wraps the fragment_games_control_center layout, keeping its root FrameLayout and
 * eleven child views: three RecyclerView lists, four TextViews, three plain Views and a Button.
 * Each inflate overload funnels into bind, which runs the id lookups once and passes them, in
 * field order, to the private constructor.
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
 * Binds the fragment_games_control_center layout's root and its child views.
 */
public final class FragmentGamesControlCenterBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView activeGamesCountLabel;
    public final RecyclerView activeGamesList;
    /**
     * The three section fields are plain View, so whatever view class the layout uses there is
     * accepted without a cast.
     */
    public final View activeGamesSection;
    public final Button closeButton;
    public final RecyclerView openGamesList;
    public final View openGamesSection;
    public final TextView openGamesTitle;
    public final TextView titleLabel;
    public final RecyclerView upcomingGamesList;
    public final View upcomingGamesSection;
    public final TextView upcomingGamesTitle;

    /**
     * Three RecyclerView and four TextView parameters share types, so only their order, which must
     * mirror bind, keeps each view in its matching field.
     */
    private FragmentGamesControlCenterBinding(FrameLayout rootView, TextView activeGamesCountLabel, RecyclerView activeGamesList, View activeGamesSection, Button closeButton, RecyclerView openGamesList, View openGamesSection, TextView openGamesTitle, TextView titleLabel, RecyclerView upcomingGamesList, View upcomingGamesSection, TextView upcomingGamesTitle) {
        this.rootView = rootView;
        this.activeGamesCountLabel = activeGamesCountLabel;
        this.activeGamesList = activeGamesList;
        this.activeGamesSection = activeGamesSection;
        this.closeButton = closeButton;
        this.openGamesList = openGamesList;
        this.openGamesSection = openGamesSection;
        this.openGamesTitle = openGamesTitle;
        this.titleLabel = titleLabel;
        this.upcomingGamesList = upcomingGamesList;
        this.upcomingGamesSection = upcomingGamesSection;
        this.upcomingGamesTitle = upcomingGamesTitle;
    }

    @Override
    public FrameLayout getRoot() {
        // Returns the same FrameLayout instance that was passed to bind, not a fresh inflation.
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root gets no layout params from a
     * container.
     */
    public static FragmentGamesControlCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentGamesControlCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_games_control_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGamesControlCenterBinding bind(View rootView) {
        // The cast throws ClassCastException if the root is not a FrameLayout; absent ids give
        // null fields, and a view of the wrong class fails at its typed assignment.
        return new FragmentGamesControlCenterBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.activeGamesCountLabel),
                ViewBindings.findChildViewById(rootView, R.id.activeGamesList),
                ViewBindings.findChildViewById(rootView, R.id.activeGamesSection),
                ViewBindings.findChildViewById(rootView, R.id.closeButton),
                ViewBindings.findChildViewById(rootView, R.id.openGamesList),
                ViewBindings.findChildViewById(rootView, R.id.openGamesSection),
                ViewBindings.findChildViewById(rootView, R.id.openGamesTitle),
                ViewBindings.findChildViewById(rootView, R.id.titleLabel),
                ViewBindings.findChildViewById(rootView, R.id.upcomingGamesList),
                ViewBindings.findChildViewById(rootView, R.id.upcomingGamesSection),
                ViewBindings.findChildViewById(rootView, R.id.upcomingGamesTitle));
    }
}
