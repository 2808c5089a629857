/*
 * Keeps references to the game_table layout's root and its two children. inflate builds the layout
 * detached, attaches it to the parent only on request, and passes it to bind, which looks each
 * child up by id.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the game_table layout's root and its child views.
 */
public final class GameTableBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout rootLayout;
    public final View viewTreeObserver;

    private GameTableBinding(FrameLayout rootView, FrameLayout rootLayout, View viewTreeObserver) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.viewTreeObserver = viewTreeObserver;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static GameTableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, or addView throws.
     */
    public static GameTableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.game_table, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a FrameLayout, and a child whose id is absent from the layout comes back
     * null.
     */
    public static GameTableBinding bind(View rootView) {
        return new GameTableBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.rootLayout),
                ViewBindings.findChildViewById(rootView, R.id.viewTreeObserver));
    }
}
