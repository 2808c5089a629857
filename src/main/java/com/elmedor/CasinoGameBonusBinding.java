/*
 * Gathers the casino_game_bonus layout's info button and four plain View fields for callers, by
 * way of inflate, bind and the private constructor; the binding adds no logic of its own.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the casino_game_bonus layout's root and its child views.
 */
public final class CasinoGameBonusBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * These four are typed as View, so bind needs no particular widget class for them, and callers
     * must cast to use anything beyond View methods.
     */
    public final View bonusRoundView;
    public final View freeSpinsView;
    public final Button infoButton;
    public final View multiplierView;
    public final View wildsView;

    private CasinoGameBonusBinding(FrameLayout rootView, View bonusRoundView, View freeSpinsView, Button infoButton, View multiplierView, View wildsView) {
        this.rootView = rootView;
        this.bonusRoundView = bonusRoundView;
        this.freeSpinsView = freeSpinsView;
        this.infoButton = infoButton;
        this.multiplierView = multiplierView;
        this.wildsView = wildsView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CasinoGameBonusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params during inflation. The root is added to it by hand only
     * when attachToParent is true, and the binding is built either way.
     */
    public static CasinoGameBonusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.casino_game_bonus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CasinoGameBonusBinding bind(View rootView) {
        // A missing id leaves its field null rather than failing here.
        return new CasinoGameBonusBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.bonusRoundView),
                ViewBindings.findChildViewById(rootView, R.id.freeSpinsView),
                ViewBindings.findChildViewById(rootView, R.id.infoButton),
                ViewBindings.findChildViewById(rootView, R.id.multiplierView),
                ViewBindings.findChildViewById(rootView, R.id.wildsView));
    }
}
