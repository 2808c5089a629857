/*
 * VIP store web screen that wraps its web view in an MfOverlayController created in onCreateView
 * and keeps the system navigation bar color in step with the theme. onViewCreated registers a
 * ThemeChangeListener with StyleManager2 and applies the color once. Each later theme change
 * reapplies the color to that same view, and onDestroyView unregisters and clears the listener.
 * The presentation mode given to init is stored in the arguments, and getStyleName reads it back
 * to choose the style.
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
import com.elmedor.mpbba.api.components.WebVipStoreFragment;

public class MfWebVipStoreFragment extends WebVipStoreFragment implements PresentationStyleReceiver, ScreenTrackable {

    /**
     * The delegate is kept as a field so getNavigationBarDelegate returns the same instance on
     * every call. Only the title is overridden, and it is looked up from the screen key.
     */
    private final NavigationBarDelegate navigationDelegate = new NavigationBarDelegate() {
            @NonNull
            @Override
            public String getTitleText() {
                return MfScreenNames.getScreenTitle(gaiScreenName());
            }
        };
    protected MfOverlayController screenHelper;
    private ThemeChangeListener themeListener = null;

    /**
     * Static bridge that lets the anonymous theme listener reach the private attachStoreView
     * through the fragment it is handed.
     */
    static void forwardThemeChanged(MfWebVipStoreFragment fragment, View view) {
        fragment.attachStoreView(view);
    }

    /**
     * Does nothing while getActivity returns null. The dark-mode flag is read on every call, so a
     * theme change picks up the current mode.
     */
    private void attachStoreView(final View view) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            DisplayUtils.setNavigationBarColor(activity, view, R.color.navigationBarBackground, DisplayUtils.isDarkMode());
        }
    }

    @NonNull
    @Override
    public String gaiScreenName() {
        return "sn.vip";
    }

    @Nullable
    @Override
    public NavigationBarDelegate getNavigationBarDelegate() {
        return navigationDelegate;
    }

    @Nullable
    @Override
    public String getStyleName() {
        // Merges the inherited style with the presentation mode and any style name stored in the
        // arguments, using an empty string when no style name was stored.
        return MfScreenNames.getStyle(super.getStyleName(),
            ViewUtils2.getPresentationMode(getArguments()),
            ViewUtils2.getStyleName(getArguments(), ""));
    }

    @NonNull
    public MfWebVipStoreFragment init(@NonNull MfScreenNames.MfPresentationMode presentationMode) {
        // The base init runs first. Any existing arguments are kept and the mode id is added to
        // them rather than replacing the bundle.
        super.init();
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString(MfScreenNames.PRESENTATION_MODE, presentationMode.id);
        setArguments(args);
        return this;
    }

    @Override
    public boolean isTabBarVisible() {
        return false;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        screenHelper = new MfOverlayController(gaiScreenName());

        View webView = super.onCreateView(inflater, container, savedInstanceState);
        return screenHelper.onCreateView(webView, inflater, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (screenHelper != null) {
            screenHelper.onDestroyView();
        }
        // Unregistering stops theme changes from reaching a view that is gone. The field is reset
        // so the next onViewCreated builds a listener bound to the new view.
        StyleManager2.getInstance().removeListener(themeListener);
        themeListener = null;
        super.onDestroyView();
    }

    @Override
    public void onFragmentFocusChanged(final boolean hasFocus) {
        if (SoftAssert.checkAllNotNull(screenHelper)) {
            screenHelper.setDrawerHidesVideo(hasFocus);
        }
        if (hasFocus) {
            gaiPublishScreen();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        screenHelper.fadeOverlay(false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (SoftAssert.checkAllNotNull(screenHelper)) {
            screenHelper.attachDrawerListener(getActivity());
        }

        // A listener is built only when none exists, and it captures this view. Clearing it in
        // onDestroyView is what lets a later view get its own listener.
        if(themeListener == null) {
            themeListener = new ThemeChangeListener() {
                @Override
                public void onThemeChanged() {
                    MfWebVipStoreFragment.forwardThemeChanged(MfWebVipStoreFragment.this, view);
                }
            };
        }
        StyleManager2.getInstance().addListener(themeListener);
        attachStoreView(view);
    }

    @Override
    public void showLoadingViewVisible(final boolean show) {
        if (!show) {
            super.showLoadingViewVisible(show);
        }
        screenHelper.fadeOverlay(show);
    }
}
