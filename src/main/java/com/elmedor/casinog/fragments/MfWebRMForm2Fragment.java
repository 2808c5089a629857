/*
 * Hosts the web RM form as its own navigation-bar delegate, with a fixed screen name and a title
 * taken from it. The style is resolved from the base style, the presentation mode and any style
 * stored in the arguments. Around the overlay controller, a theme listener registered in
 * onViewCreated re-applies the navigation-bar colour whenever StyleManager2 reports a change.
 * onDestroyView unregisters that listener.
 */
package com.elmedor.casinog.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.elmedor.R;
import com.elmedor.DisplayUtils;
import com.elmedor.PresentationStyleReceiver;
import com.elmedor.SoftAssert;
import com.elmedor.ScreenTrackable;
import com.elmedor.ThemeChangeListener;
import com.elmedor.ViewUtils2;
import com.elmedor.appupdate.MfOverlayController;
import com.elmedor.appupdate.MfScreenNames;
import com.elmedor.appupdate.StyleManager2;
import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpbba.api.components.WebRMForm2Fragment;

public class MfWebRMForm2Fragment
        extends WebRMForm2Fragment
        implements NavigationBarDelegate, PresentationStyleReceiver, ScreenTrackable {
    protected MfOverlayController gaiTracker;

    /**
     * Set in onViewCreated and cleared in onDestroyView; while it is set, it is registered with
     * StyleManager2.
     */
    private ThemeChangeListener styleRefreshListener;

    @Override
    @NonNull
    public String gaiScreenName() {
        return "sn.rmf";
    }

    @Override
    public String getStyleName() {
        // An empty default marks that no style is stored in the arguments; MfScreenNames.getStyle
        // then picks from the base style and the presentation mode.
        MfScreenNames.MfPresentationMode presentationMode = ViewUtils2.getPresentationMode(getArguments());
        String actualStyle = ViewUtils2.getStyleName(getArguments(), "");
        return MfScreenNames.getStyle(super.getStyleName(), presentationMode, actualStyle);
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

    @NonNull
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        gaiTracker = new MfOverlayController(gaiScreenName());
        return gaiTracker.onCreateView(
                super.onCreateView(inflater, container, savedInstanceState),
                inflater,
                savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (gaiTracker != null) {
            gaiTracker.onDestroyView();
        }
        super.onDestroyView();
        // The listener is removed here so StyleManager2 no longer calls into a fragment whose view
        // is gone.
        if (styleRefreshListener != null) {
            StyleManager2.getInstance().removeListener(styleRefreshListener);
            styleRefreshListener = null;
        }
    }

    @Override
    public void onFragmentFocusChanged(boolean hasFocus) {
        if (SoftAssert.checkAllNotNull(gaiTracker)) {
            gaiTracker.setDrawerHidesVideo(hasFocus);
        }
        if (hasFocus) {
            gaiPublishScreen();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (SoftAssert.checkAllNotNull(gaiTracker)) {
            gaiTracker.attachDrawerListener(getActivity());
        }

        // The listener reads getView() when it runs rather than capturing the view, so a theme
        // change arriving after the view is gone does nothing.
        styleRefreshListener = () -> {
            View rootView = getView();
            if (rootView != null) {
                applyStyle(rootView);
            }
        };
        StyleManager2.getInstance().addListener(styleRefreshListener);
        // Applied once now, because the listener runs only on later changes.
        applyStyle(view);
    }

    /**
     * Does nothing when detached; otherwise it colours the navigation bar with the surface colour,
     * passing whether dark mode is on.
     */
    private void applyStyle(final View rootView) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        DisplayUtils.setNavigationBarColor(activity,
                rootView,
                R.color.SURFACE,
                DisplayUtils.isDarkMode());
    }

    @Override
    public void showLoadingViewVisible(boolean isLoading) {
        if (!isLoading) {
            super.showLoadingViewVisible(false);
        }
        // Called unchecked, so this relies on onCreateView having run.
        gaiTracker.fadeOverlay(isLoading);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (SoftAssert.checkAllNotNull(gaiTracker)) {
            // Pausing updates video visibility rather than fading the overlay.
            gaiTracker.updateVideoVisibility(true);
        }
    }
}
