/*
 * Keeps references to the games_details layout's root and its six children: a banner, three
 * buttons, a swipe card and a ViewPager2. inflate builds the layout detached and attaches it to
 * the parent only on request, then bind casts the root to FrameLayout and fetches each child by
 * id.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binds the games_details layout's root and its child views.
 */
public final class GamesDetailsBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView banner;
    public final Button closeButton;
    public final Button helpButton;
    public final Button playButton;
    public final View swipeCard;
    public final ViewPager2 viewPager;

    private GamesDetailsBinding(FrameLayout rootView, ImageView banner, Button closeButton, Button helpButton, Button playButton, View swipeCard, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.banner = banner;
        this.closeButton = closeButton;
        this.helpButton = helpButton;
        this.playButton = playButton;
        this.swipeCard = swipeCard;
        this.viewPager = viewPager;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static GamesDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, or addView throws NullPointerException.
     */
    public static GamesDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.games_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A child whose id is absent comes back null. A root that is not a FrameLayout makes the cast
     * throw ClassCastException.
     */
    public static GamesDetailsBinding bind(View rootView) {
        return new GamesDetailsBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.banner),
                ViewBindings.findChildViewById(rootView, R.id.closeButton),
                ViewBindings.findChildViewById(rootView, R.id.helpButton),
                ViewBindings.findChildViewById(rootView, R.id.playButton),
                ViewBindings.findChildViewById(rootView, R.id.swipeCard),
                ViewBindings.findChildViewById(rootView, R.id.viewPager));
    }
}
