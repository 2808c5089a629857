/*
 * Exposes the casino_game_info layout's nineteen child views as public fields: inflate creates the
 * tree, bind looks each id up below the root, and the private constructor stores what was found.
 * The binding sets no text, images or visibility, so all of that falls to its users.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the casino_game_info layout's root and its child views.
 */
public final class CasinoGameInfoBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button bonusFeaturesButton;
    /**
     * Typed as FrameLayout, so callers can add children to it directly; the view under this id
     * must be a FrameLayout or subclass for bind to succeed.
     */
    public final FrameLayout bonusFeaturesContainer;
    /**
     * bonusRoundView, freeSpinsView, multiplierView and wildsView use the same ids and View type
     * as CasinoGameBonusBinding's fields of those names, looked up here in a different layout.
     */
    public final View bonusRoundView;
    public final TextView descriptionText;
    public final TextView firstBadge;
    public final View freeSpinsView;
    public final ImageView gameImage;
    public final TextView jackpotCounter;
    public final TextView linesText;
    public final ImageView marketingIcon;
    /**
     * Each bet row is a plain View while its amount is a separate TextView, so hiding a row and
     * setting its amount go through two different fields.
     */
    public final View maxBetRow;
    public final TextView maxBetText;
    public final View minBetRow;
    public final TextView minBetText;
    public final View multiplierView;
    public final TextView nameText;
    public final TextView secondBadge;
    public final TextView thirdBadge;
    public final View wildsView;

    /**
     * Parameter order must match the order of lookups in bind one for one. With many fields of the
     * same type, a swap still compiles and binds the wrong view without any error.
     */
    private CasinoGameInfoBinding(FrameLayout rootView, Button bonusFeaturesButton, FrameLayout bonusFeaturesContainer, View bonusRoundView, TextView descriptionText, TextView firstBadge, View freeSpinsView, ImageView gameImage, TextView jackpotCounter, TextView linesText, ImageView marketingIcon, View maxBetRow, TextView maxBetText, View minBetRow, TextView minBetText, View multiplierView, TextView nameText, TextView secondBadge, TextView thirdBadge, View wildsView) {
        this.rootView = rootView;
        this.bonusFeaturesButton = bonusFeaturesButton;
        this.bonusFeaturesContainer = bonusFeaturesContainer;
        this.bonusRoundView = bonusRoundView;
        this.descriptionText = descriptionText;
        this.firstBadge = firstBadge;
        this.freeSpinsView = freeSpinsView;
        this.gameImage = gameImage;
        this.jackpotCounter = jackpotCounter;
        this.linesText = linesText;
        this.marketingIcon = marketingIcon;
        this.maxBetRow = maxBetRow;
        this.maxBetText = maxBetText;
        this.minBetRow = minBetRow;
        this.minBetText = minBetText;
        this.multiplierView = multiplierView;
        this.nameText = nameText;
        this.secondBadge = secondBadge;
        this.thirdBadge = thirdBadge;
        this.wildsView = wildsView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CasinoGameInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached and, when asked, added with addView, so the method always
     * returns the inflated FrameLayout root, not parent. A null parent with attachToParent true
     * throws NullPointerException.
     */
    public static CasinoGameInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.casino_game_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CasinoGameInfoBinding bind(View rootView) {
        // findChildViewById walks the root's children and returns the first match below them, or
        // null. An id absent from the layout therefore gives a null field instead of an exception.
        return new CasinoGameInfoBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.bonusFeaturesButton),
                ViewBindings.findChildViewById(rootView, R.id.bonusFeaturesContainer),
                ViewBindings.findChildViewById(rootView, R.id.bonusRoundView),
                ViewBindings.findChildViewById(rootView, R.id.descriptionText),
                ViewBindings.findChildViewById(rootView, R.id.firstBadge),
                ViewBindings.findChildViewById(rootView, R.id.freeSpinsView),
                ViewBindings.findChildViewById(rootView, R.id.gameImage),
                ViewBindings.findChildViewById(rootView, R.id.jackpotCounter),
                ViewBindings.findChildViewById(rootView, R.id.linesText),
                ViewBindings.findChildViewById(rootView, R.id.marketingIcon),
                ViewBindings.findChildViewById(rootView, R.id.maxBetRow),
                ViewBindings.findChildViewById(rootView, R.id.maxBetText),
                ViewBindings.findChildViewById(rootView, R.id.minBetRow),
                ViewBindings.findChildViewById(rootView, R.id.minBetText),
                ViewBindings.findChildViewById(rootView, R.id.multiplierView),
                ViewBindings.findChildViewById(rootView, R.id.nameText),
                ViewBindings.findChildViewById(rootView, R.id.secondBadge),
                ViewBindings.findChildViewById(rootView, R.id.thirdBadge),
                ViewBindings.findChildViewById(rootView, R.id.wildsView));
    }
}
