/*
 * Binds the FrameLayout root of casino_lobby_bar and eleven child views in one pass. inflate
 * creates the layout, bind finds each child by id, and the private constructor stores them. Every
 * field is therefore fixed once the binding exists.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.elmedor.casinog.views.MfWebView;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the casino_lobby_bar layout's root and its child views.
 */
public final class CasinoLobbyBarBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final AppBarLayout appBar;
    public final FrameLayout bannerContainer;
    public final ImageView bannerView;
    /**
     * bottomMargin, getCategoryId, headerSpacer, height and setHasFocus are typed only as View, so
     * widget-specific methods need a cast.
     */
    public final View bottomMargin;
    public final View getCategoryId;
    public final View headerSpacer;
    public final View height;
    public final View setHasFocus;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    /**
     * Typed as the app's MfWebView, so the view with id webView in the layout must be that class
     * or a subclass. Otherwise bind throws ClassCastException.
     */
    public final MfWebView webView;

    private CasinoLobbyBarBinding(FrameLayout rootView, AppBarLayout appBar, FrameLayout bannerContainer, ImageView bannerView, View bottomMargin, View getCategoryId, View headerSpacer, View height, View setHasFocus, TabLayout tabLayout, ViewPager2 viewPager, MfWebView webView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bannerContainer = bannerContainer;
        this.bannerView = bannerView;
        this.bottomMargin = bottomMargin;
        this.getCategoryId = getCategoryId;
        this.headerSpacer = headerSpacer;
        this.height = height;
        this.setHasFocus = setHasFocus;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.webView = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CasinoLobbyBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The one-argument overload calls this with a null parent and false, a pairing that never
     * reaches addView.
     */
    public static CasinoLobbyBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.casino_lobby_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CasinoLobbyBarBinding bind(View rootView) {
        // Java erases findChildViewById's generic type, so the cast to each parameter type happens
        // here at the call. A mismatch between layout and field types shows up when bind runs, not
        // when compiling.
        return new CasinoLobbyBarBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.appBar),
                ViewBindings.findChildViewById(rootView, R.id.bannerContainer),
                ViewBindings.findChildViewById(rootView, R.id.bannerView),
                ViewBindings.findChildViewById(rootView, R.id.bottomMargin),
                ViewBindings.findChildViewById(rootView, R.id.getCategoryId),
                ViewBindings.findChildViewById(rootView, R.id.headerSpacer),
                ViewBindings.findChildViewById(rootView, R.id.height),
                ViewBindings.findChildViewById(rootView, R.id.setHasFocus),
                ViewBindings.findChildViewById(rootView, R.id.tabLayout),
                ViewBindings.findChildViewById(rootView, R.id.viewPager),
                ViewBindings.findChildViewById(rootView, R.id.webView));
    }
}
