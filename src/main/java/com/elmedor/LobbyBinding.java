/*
 * Holds the views of the lobby screen under a FrameLayout root: two header includes wrapped in
 * LobbyHeaderBinding, a BottomNavigationView and an MfBottomBarContainer, a ViewFlipper, a
 * ViewPager2, the running-games bar and list, a tab bar spacer and several further views and
 * texts. inflate builds the tree, and bind then looks each one up by id once. Each field carries
 * the name of its layout id.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.elmedor.casinog.views.MfBottomBarContainer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binds the lobby layout's root and its child views.
 */
public final class LobbyBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * alternateHeader and defaultHeader are bindings, not views; each header's statusBar is
     * reached through them.
     */
    public final LobbyHeaderBinding alternateHeader;
    public final BottomNavigationView bottomNavigation;
    public final TextView childCount;
    public final LobbyHeaderBinding defaultHeader;
    public final View findViewById;
    public final View getChildAt;
    public final TextView getContext;
    public final View getMenu;
    public final View runningGamesBar;
    public final RecyclerView runningGamesList;
    public final TextView text;
    public final ViewFlipper viewFlipper;
    public final ViewPager2 viewPager;
    /**
     * bottomBar and bottomNavigation are looked up separately, so either one is null if its id is
     * absent from the layout.
     */
    public final MfBottomBarContainer bottomBar;
    public final View tabBarSpacer;

    private LobbyBinding(FrameLayout rootView, LobbyHeaderBinding alternateHeader, BottomNavigationView bottomNavigation, TextView childCount, LobbyHeaderBinding defaultHeader, View findViewById, View getChildAt, TextView getContext, View getMenu, View runningGamesBar, RecyclerView runningGamesList, TextView text, ViewFlipper viewFlipper, ViewPager2 viewPager, MfBottomBarContainer bottomBar, View tabBarSpacer) {
        this.rootView = rootView;
        this.alternateHeader = alternateHeader;
        this.bottomNavigation = bottomNavigation;
        this.childCount = childCount;
        this.defaultHeader = defaultHeader;
        this.findViewById = findViewById;
        this.getChildAt = getChildAt;
        this.getContext = getContext;
        this.getMenu = getMenu;
        this.runningGamesBar = runningGamesBar;
        this.runningGamesList = runningGamesList;
        this.text = text;
        this.viewFlipper = viewFlipper;
        this.viewPager = viewPager;
        this.bottomBar = bottomBar;
        this.tabBarSpacer = tabBarSpacer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LobbyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated with parent to get its layout params but stays unattached; addView
     * attaches it only on request and then needs a non-null parent.
     */
    public static LobbyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lobby, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each plain lookup yields null when no child of the root has the id; the root must be a
     * FrameLayout or the cast throws.
     */
    public static LobbyBinding bind(View rootView) {
        // Both headers are found by id and then passed to LobbyHeaderBinding.bind, which looks up
        // their statusBar beneath each header's own root; that root must be a FrameLayout too.
        return new LobbyBinding((FrameLayout) rootView,
                LobbyHeaderBinding.bind(ViewBindings.findChildViewById(rootView, R.id.alternateHeader)),
                ViewBindings.findChildViewById(rootView, R.id.bottomNavigation),
                ViewBindings.findChildViewById(rootView, R.id.childCount),
                LobbyHeaderBinding.bind(ViewBindings.findChildViewById(rootView, R.id.defaultHeader)),
                ViewBindings.findChildViewById(rootView, R.id.findViewById),
                ViewBindings.findChildViewById(rootView, R.id.getChildAt),
                ViewBindings.findChildViewById(rootView, R.id.getContext),
                ViewBindings.findChildViewById(rootView, R.id.getMenu),
                ViewBindings.findChildViewById(rootView, R.id.runningGamesBar),
                ViewBindings.findChildViewById(rootView, R.id.runningGamesList),
                ViewBindings.findChildViewById(rootView, R.id.text),
                ViewBindings.findChildViewById(rootView, R.id.viewFlipper),
                ViewBindings.findChildViewById(rootView, R.id.viewPager),
                ViewBindings.findChildViewById(rootView, R.id.bottomBar),
                ViewBindings.findChildViewById(rootView, R.id.tabBarSpacer));
    }
}
