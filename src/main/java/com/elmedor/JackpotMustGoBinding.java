/*
 * Holds the root FrameLayout of R.layout.jackpot_must_go together with one header view and three
 * jackpot views. bind finds each by ID once, and inflate passes its freshly built tree to bind.
 * All fields are final, so a binding always describes the single tree it was built from.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmedor.casinog.views.JackpotMustGoHeaderView;
import com.elmedor.casinog.views.JackpotMustGoJackpotView;

/**
 * Binds the jackpot_must_go layout's root and its child views.
 */
public final class JackpotMustGoBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * ViewBindings.findChildViewById searches the root's children and their descendants and
     * returns null when the ID is not found, so each of these view fields is null if its ID is
     * missing from the layout.
     */
    public final JackpotMustGoJackpotView firstJackpot;
    public final JackpotMustGoHeaderView headerView;
    public final JackpotMustGoJackpotView secondJackpot;
    public final JackpotMustGoJackpotView thirdJackpot;

    private JackpotMustGoBinding(FrameLayout rootView, JackpotMustGoJackpotView firstJackpot, JackpotMustGoHeaderView headerView, JackpotMustGoJackpotView secondJackpot, JackpotMustGoJackpotView thirdJackpot) {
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
        // False keeps a non-null parent's layout params without attaching; addView then attaches,
        // so attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.jackpot_must_go, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static JackpotMustGoBinding bind(View rootView) {
        // Each lookup's result is cast to the matching constructor parameter type, so a view of
        // another class under one of these IDs throws ClassCastException here.
        return new JackpotMustGoBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.firstJackpot),
                ViewBindings.findChildViewById(rootView, R.id.headerView),
                ViewBindings.findChildViewById(rootView, R.id.secondJackpot),
                ViewBindings.findChildViewById(rootView, R.id.thirdJackpot));
    }
}
