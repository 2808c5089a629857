/*
 * Binds the home screen layout. bind looks up nine required children of the root in a fixed order,
 * builds a nested MaintenanceBinding from the maintenanceNotice child, and wraps them all with the
 * root cast to FrameLayout. Each lookup stores the id it checks in i, so a missing child ends the
 * chain and the thrown exception names that id. getRoot hands back the FrameLayout for the caller
 * to place in its hierarchy.
 */
package com.elmedor;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.elmedor.casinog.views.ExoPlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeScreenBinding implements ViewBinding {
    public final AppBarLayout appBar;

    public final Button actionButton;

    public final CoordinatorLayout coordinator;
    /**
     * Built by MaintenanceBinding.bind on the maintenanceNotice child during bind, so that
     * layout's own required views must also be present.
     */
    public final MaintenanceBinding contentBinding;

    public final TabLayout tabs;

    public final Toolbar toolbar;

    public final ExoPlayerView playerView;

    public final ImageView logoImage;
    public final ViewPager2 pager;
    /**
     * The view passed to bind, cast to FrameLayout; returned by getRoot.
     */
    private final FrameLayout rootView;

    private HomeScreenBinding(
            FrameLayout FrameLayout,
            AppBarLayout appBarLayout,
            Button button,
            ExoPlayerView exoPlayerView,
            ImageView imageView,
            MaintenanceBinding maintenanceNotOnlineBinding,
            CoordinatorLayout coordinatorLayout,
            TabLayout tabLayout,
            Toolbar toolbar,
            ViewPager2 viewPager2
    ) {
        this.rootView = FrameLayout;
        this.appBar = appBarLayout;
        this.actionButton = button;
        this.playerView = exoPlayerView;
        this.logoImage = imageView;
        this.contentBinding = maintenanceNotOnlineBinding;
        this.coordinator = coordinatorLayout;
        this.tabs = tabLayout;
        this.toolbar = toolbar;
        this.pager = viewPager2;
    }

    /**
     * Order matters for error reporting. If both toolbar and pager are missing, i is R.id.toolbar
     * when the chain stops, so toolbar is the id named in the exception.
     */
    public static HomeScreenBinding bind(View view) {
        int i = R.id.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            i = R.id.home_action_button;
            Button button = (Button) ViewBindings.findChildViewById(view, i);
            if (button != null) {
                i = R.id.playerView;
                ExoPlayerView exoPlayerView = (ExoPlayerView) ViewBindings.findChildViewById(view, i);
                if (exoPlayerView != null) {
                    i = R.id.logo_image;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = R.id.maintenanceNotice;
                        // Looked up as a plain View because it is handed to
                        // MaintenanceBinding.bind rather than stored directly. Any failure in that
                        // nested bind surfaces before the remaining ids are checked.
                        View maintenanceBinding = ViewBindings.findChildViewById(view, i);
                        if (maintenanceBinding != null) {
                            MaintenanceBinding bind = MaintenanceBinding.bind(maintenanceBinding);
                            i = R.id.coordinator;
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, i);
                            if (coordinatorLayout != null) {
                                i = R.id.tabs;
                                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, i);
                                if (tabLayout != null) {
                                    i = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                    if (toolbar != null) {
                                        i = R.id.pager;
                                        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
                                        if (viewPager2 != null) {
                                            // The cast happens only after every child is found, so
                                            // a root that is not a FrameLayout throws
                                            // ClassCastException here rather than the missing-view
                                            // exception.
                                            return new HomeScreenBinding(
                                                    (FrameLayout) view,
                                                    appBarLayout,
                                                    button,
                                                    exoPlayerView,
                                                    imageView,
                                                    bind,
                                                    coordinatorLayout,
                                                    tabLayout,
                                                    toolbar,
                                                    viewPager2
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared by every failed check. getResourceName uses the root view's resources to turn the
        // id in i into a readable name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
