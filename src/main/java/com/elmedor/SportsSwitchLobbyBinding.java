/*
 * Wraps the sports_switch_lobby layout, whose LinearLayout root holds the included sports /
 * exchange switch. inflate creates the views and hands the root to bind. bind casts the root and
 * binds the nested switch through SportsExchangeSwitchBinding.bind, so callers reach the switch's
 * parts through sportsExchangeSwitch.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the sports_switch_lobby layout's root and its child views.
 */
public final class SportsSwitchLobbyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SportsExchangeSwitchBinding sportsExchangeSwitch;

    private SportsSwitchLobbyBinding(LinearLayout rootView, SportsExchangeSwitchBinding sportsExchangeSwitch) {
        this.rootView = rootView;
        this.sportsExchangeSwitch = sportsExchangeSwitch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SportsSwitchLobbyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SportsSwitchLobbyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and added by hand, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.sports_switch_lobby, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SportsSwitchLobbyBinding bind(View rootView) {
        // The included view is found by the id sportsExchangeSwitch and becomes the root of the
        // nested binding, so it must be a LinearLayout.
        return new SportsSwitchLobbyBinding((LinearLayout) rootView,
                SportsExchangeSwitchBinding.bind(ViewBindings.findChildViewById(rootView, R.id.sportsExchangeSwitch)));
    }
}
