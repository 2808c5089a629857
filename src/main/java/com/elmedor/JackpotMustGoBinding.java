package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the jackpot_must_go layout's root and its child views.
 */
public final class JackpotMustGoBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View firstJackpot;
    public final View headerView;
    public final View secondJackpot;
    public final View thirdJackpot;

    private JackpotMustGoBinding(FrameLayout rootView, View firstJackpot, View headerView, View secondJackpot, View thirdJackpot) {
        this.rootView = rootView;
        this.firstJackpot = firstJackpot;
        this.headerView = headerView;
        this.secondJackpot = secondJackpot;
        this.thirdJackpot = thirdJackpot;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static JackpotMustGoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static JackpotMustGoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.jackpot_must_go, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static JackpotMustGoBinding bind(View rootView) {
        return new JackpotMustGoBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.firstJackpot),
                ViewBindings.findChildViewById(rootView, R.id.headerView),
                ViewBindings.findChildViewById(rootView, R.id.secondJackpot),
                ViewBindings.findChildViewById(rootView, R.id.thirdJackpot));
    }
}
