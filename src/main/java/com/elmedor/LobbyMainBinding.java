package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the lobby_main layout's root and its child views.
 */
public final class LobbyMainBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View bottomBar;

    private LobbyMainBinding(FrameLayout rootView, View bottomBar) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LobbyMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LobbyMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lobby_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LobbyMainBinding bind(View rootView) {
        return new LobbyMainBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.bottomBar));
    }
}
