/*
 * Holds the views of the lobby_switch layout under a FrameLayout root: the titleText and
 * subtitleText labels and a SwitchCompat toggleSwitch. bind looks each one up by id once, so
 * callers use toggleSwitch and the labels directly.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the lobby_switch layout's root and its child views.
 */
public final class LobbySwitchBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final SwitchCompat toggleSwitch;

    private LobbySwitchBinding(FrameLayout rootView, TextView subtitleText, TextView titleText, SwitchCompat toggleSwitch) {
        this.rootView = rootView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.toggleSwitch = toggleSwitch;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LobbySwitchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and added by addView only on request; a null parent then
     * fails.
     */
    public static LobbySwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lobby_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Any of the three fields is null if the layout has no child with its id; a root that is not a
     * FrameLayout makes the cast throw.
     */
    public static LobbySwitchBinding bind(View rootView) {
        return new LobbySwitchBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.subtitleText),
                ViewBindings.findChildViewById(rootView, R.id.titleText),
                ViewBindings.findChildViewById(rootView, R.id.toggleSwitch));
    }
}
