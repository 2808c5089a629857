/*
 * Inflates the tournament_in_play_root layout and exposes its tab layout, view pager, register
 * button, text, isEnabled view and maintenance overlay as typed fields. Both inflate methods go
 * through bind, which casts the root to FrameLayout and resolves each child by id.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the tournament_in_play_root layout's root and its child views.
 */
public final class TournamentInPlayRootBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View isEnabled;
    /**
     * A nested binding over the maintenance overlay view rather than a plain view reference.
     */
    public final MaintenanceOverlayBinding maintenance;
    public final Button registerButton;
    public final TabLayout tabLayout;
    public final TextView text;
    public final ViewPager2 viewPager;

    private TournamentInPlayRootBinding(FrameLayout rootView, View isEnabled, MaintenanceOverlayBinding maintenance, Button registerButton, TabLayout tabLayout, TextView text, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.isEnabled = isEnabled;
        this.maintenance = maintenance;
        this.registerButton = registerButton;
        this.tabLayout = tabLayout;
        this.text = text;
        this.viewPager = viewPager;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TournamentInPlayRootBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TournamentInPlayRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the layout's own root is what gets bound; parent is then
        // added to by hand and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.tournament_in_play_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TournamentInPlayRootBinding bind(View rootView) {
        // Unlike the other children, the maintenance view is looked up with View.findViewById,
        // which also checks the root itself, before it is passed to
        // MaintenanceOverlayBinding.bind.
        return new TournamentInPlayRootBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.isEnabled),
                MaintenanceOverlayBinding.bind(rootView.findViewById(R.id.maintenance)),
                ViewBindings.findChildViewById(rootView, R.id.registerButton),
                ViewBindings.findChildViewById(rootView, R.id.tabLayout),
                ViewBindings.findChildViewById(rootView, R.id.text),
                ViewBindings.findChildViewById(rootView, R.id.viewPager));
    }
}
