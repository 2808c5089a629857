/*
 * Sign-up web screen that wraps the inherited web content in an MfOverlayController and serves as
 * its own navigation bar delegate, with the tab bar hidden. The controller is created in
 * onCreateView, and the other lifecycle callbacks use it after that, guarding it with SoftAssert
 * checks. When focus changes, drawer video hiding is toggled, and gaining focus also reports the
 * screen to SessionTracker.
 */
package com.elmedor.casinog.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.SessionTracker;
import com.elmedor.SoftAssert;
import com.elmedor.appupdate.MfOverlayController;
import com.elmedor.appupdate.MfScreenNames;
import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpbba.api.components.WebSignUpFragment;

public class MfWebSignUpFragment extends WebSignUpFragment implements NavigationBarDelegate {

    protected MfOverlayController screenHelper;

    /**
     * The title lookup, the overlay controller and session tracking all use this one screen key,
     * so they always agree on the name.
     */
    String gaiScreenName() {
        return "sn.signup";
    }

    @Override
    public NavigationBarDelegate getNavigationBarDelegate() {
        return this;
    }

    @Nullable
    @Override
    public String getTitleText() {
        return MfScreenNames.getScreenTitle(gaiScreenName());
    }

    @Override
    public boolean isTabBarVisible() {
        return false;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {

        // A new controller is made on each view creation. The inherited view is built first and
        // handed to the controller, and the view the controller returns is what the fragment
        // displays.
        screenHelper = new MfOverlayController(gaiScreenName());

        View webView = super.onCreateView(inflater, container, savedInstanceState);
        return screenHelper.onCreateView(webView, inflater, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (screenHelper != null) {
            screenHelper.onDestroyView();
        }
        super.onDestroyView();
    }

    @Override
    public void onFragmentFocusChanged(final boolean hasFocus) {
        if (SoftAssert.checkAllNotNull(screenHelper)) {
            screenHelper.setDrawerHidesVideo(hasFocus);
        }
        if (hasFocus) {
            SessionTracker.trackScreen(gaiScreenName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (SoftAssert.checkAllNotNull(screenHelper)) {
            screenHelper.updateVideoVisibility(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (SoftAssert.checkAllNotNull(screenHelper)) {
            screenHelper.attachDrawerListener(getActivity());
        }
    }

    @Override
    public void showLoadingViewVisible(final boolean show) {
        if (!show) {
            // Only hiding reaches the base loading view. Showing is left entirely to the overlay
            // fade, and both cases pass show to fadeOverlay.
            super.showLoadingViewVisible(show);
        }
        screenHelper.fadeOverlay(show);
    }
}
