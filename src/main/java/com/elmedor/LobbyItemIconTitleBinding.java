/*
 * Holds the views of the lobby_item_icon_title layout under a LinearLayout root: an iconImage and
 * the titleText, extraTitleText and detailText labels. bind does all four lookups by id once,
 * after either inflate overload has built the tree.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the lobby_item_icon_title layout's root and its child views.
 */
public final class LobbyItemIconTitleBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView detailText;
    public final TextView extraTitleText;
    public final ImageView iconImage;
    public final TextView titleText;

    private LobbyItemIconTitleBinding(LinearLayout rootView, TextView detailText, TextView extraTitleText, ImageView iconImage, TextView titleText) {
        this.rootView = rootView;
        this.detailText = detailText;
        this.extraTitleText = extraTitleText;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LobbyItemIconTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the root is added to parent after inflating, so parent must not be
     * null then.
     */
    public static LobbyItemIconTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lobby_item_icon_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike most bindings here, the root is cast to LinearLayout, so a FrameLayout root would
     * throw ClassCastException; a missing id leaves its field null.
     */
    public static LobbyItemIconTitleBinding bind(View rootView) {
        return new LobbyItemIconTitleBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.detailText),
                ViewBindings.findChildViewById(rootView, R.id.extraTitleText),
                ViewBindings.findChildViewById(rootView, R.id.iconImage),
                ViewBindings.findChildViewById(rootView, R.id.titleText));
    }
}
