/*
 * Wraps an included lobby header whose FrameLayout root is already in the tree and exposes its
 * statusBar view. Having no inflate method, it is built only by bind, as LobbyBinding does for its
 * two headers.
 */
package com.elmedor;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the lobby_header layout's root and its child views.
 */
public final class LobbyHeaderBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View statusBar;

    private LobbyHeaderBinding(FrameLayout rootView, View statusBar) {
        this.rootView = rootView;
        this.statusBar = statusBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LobbyHeaderBinding bind(View rootView) {
        return new LobbyHeaderBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.statusBar));
    }
}
