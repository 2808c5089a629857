/*
 * Holds the FrameLayout root of casino_races together with its TabLayout and ViewPager2. inflate
 * creates the root, and bind fills both fields by id lookup.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the casino_races layout's root and its child views.
 */
public final class CasinoRacesBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TabLayout tabLayout;
    /**
     * Nothing here links the tabs to the pager's pages; the binding only hands out both views.
     */
    public final ViewPager2 viewPager;

    private CasinoRacesBinding(FrameLayout rootView, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CasinoRacesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating without attaching and adding the view afterwards has the same effect as inflating
     * with attach true. This way the returned value is always the inflated root rather than the
     * parent.
     */
    public static CasinoRacesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.casino_races, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CasinoRacesBinding bind(View rootView) {
        return new CasinoRacesBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.tabLayout),
                ViewBindings.findChildViewById(rootView, R.id.viewPager));
    }
}
