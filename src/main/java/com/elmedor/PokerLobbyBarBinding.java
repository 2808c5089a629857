/*
 * Wraps an inflated poker_lobby_bar view tree and exposes its FrameLayout root and eight child
 * views as public final fields. inflate builds the tree from the layout and adds it to the parent
 * only when asked. It then passes the tree to bind, which finds each child by id under the root
 * and hands all of them to the private constructor.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.elmedor.casinog.views.MfWebView;

/**
 * Binds the poker_lobby_bar layout's root and its child views.
 */
public final class PokerLobbyBarBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final AppBarLayout appBar;
    public final FrameLayout bannerContainer;
    public final View getCategoryId;
    public final View ifBlank;
    public final FrameLayout itemContainer;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final MfWebView webBanner;

    private PokerLobbyBarBinding(FrameLayout rootView, AppBarLayout appBar, FrameLayout bannerContainer, View getCategoryId, View ifBlank, FrameLayout itemContainer, TabLayout tabLayout, ViewPager2 viewPager, MfWebView webBanner) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bannerContainer = bannerContainer;
        this.getCategoryId = getCategoryId;
        this.ifBlank = ifBlank;
        this.itemContainer = itemContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.webBanner = webBanner;
    }

    @Override
    public FrameLayout getRoot() {
        // The root is private, and getRoot returns it as a FrameLayout rather than as a plain
        // View.
        return rootView;
    }

    public static PokerLobbyBarBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false gives a root that has no parent layout params
        // and is not added anywhere.
        return inflate(inflater, null, false);
    }

    public static PokerLobbyBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, while a non-null parent still
        // supplies layout params. When attachToParent is true, parent must be non-null for the
        // addView call below.
        View root = inflater.inflate(R.layout.poker_lobby_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PokerLobbyBarBinding bind(View rootView) {
        // The cast throws ClassCastException when the view passed in is not a FrameLayout.
        return new PokerLobbyBarBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.app_bar),
                ViewBindings.findChildViewById(rootView, R.id.bannerContainer),
                ViewBindings.findChildViewById(rootView, R.id.getCategoryId),
                ViewBindings.findChildViewById(rootView, R.id.ifBlank),
                ViewBindings.findChildViewById(rootView, R.id.itemContainer),
                ViewBindings.findChildViewById(rootView, R.id.tabLayout),
                ViewBindings.findChildViewById(rootView, R.id.viewPager),
                ViewBindings.findChildViewById(rootView, R.id.webBanner));
    }
}
