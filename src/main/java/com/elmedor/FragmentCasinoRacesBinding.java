/*
 * Inflates or wraps the fragment_casino_races layout, holding its root FrameLayout and nine child
 * views, among them a RecyclerView and an ExoPlayerView. Every inflate path ends in bind, which
 * looks each id up once and hands the results to the private constructor in declaration order.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elmedor.casinog.views.ExoPlayerView;

/**
 * Binds the fragment_casino_races layout's root and its child views.
 */
public final class FragmentCasinoRacesBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView emptyRacesImage;
    public final FrameLayout outOfFuelLayout;
    public final TextView outOfFuelSubtitle;
    public final TextView outOfFuelTitle;
    public final View racesBackground;
    public final RecyclerView racesList;
    /**
     * Typed as ExoPlayerView, so the view with this id in the layout must be that class or a
     * subclass, otherwise the typed assignment in bind fails with ClassCastException.
     */
    public final ExoPlayerView refuelVideo;
    public final TextView spanCount;
    /**
     * Only a View type is known here, so its concrete class rests on the layout.
     */
    public final View spanSizeLookup;

    private FragmentCasinoRacesBinding(FrameLayout rootView, ImageView emptyRacesImage, FrameLayout outOfFuelLayout, TextView outOfFuelSubtitle, TextView outOfFuelTitle, View racesBackground, RecyclerView racesList, ExoPlayerView refuelVideo, TextView spanCount, View spanSizeLookup) {
        this.rootView = rootView;
        this.emptyRacesImage = emptyRacesImage;
        this.outOfFuelLayout = outOfFuelLayout;
        this.outOfFuelSubtitle = outOfFuelSubtitle;
        this.outOfFuelTitle = outOfFuelTitle;
        this.racesBackground = racesBackground;
        this.racesList = racesList;
        this.refuelVideo = refuelVideo;
        this.spanCount = spanCount;
        this.spanSizeLookup = spanSizeLookup;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no layout params are taken from a container and nothing is
     * attached.
     */
    public static FragmentCasinoRacesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCasinoRacesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_casino_races, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run once; an absent id yields a null field rather than an exception, while a wrong
     * root type fails at the FrameLayout cast.
     */
    public static FragmentCasinoRacesBinding bind(View rootView) {
        return new FragmentCasinoRacesBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.emptyRacesImage),
                ViewBindings.findChildViewById(rootView, R.id.outOfFuelLayout),
                ViewBindings.findChildViewById(rootView, R.id.outOfFuelSubtitle),
                ViewBindings.findChildViewById(rootView, R.id.outOfFuelTitle),
                ViewBindings.findChildViewById(rootView, R.id.racesBackground),
                ViewBindings.findChildViewById(rootView, R.id.racesList),
                ViewBindings.findChildViewById(rootView, R.id.refuelVideo),
                ViewBindings.findChildViewById(rootView, R.id.spanCount),
                ViewBindings.findChildViewById(rootView, R.id.spanSizeLookup));
    }
}
