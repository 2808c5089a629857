/*
 * Hosts the leaderboards web screen, with a fixed screen name and title, and acts as its own
 * navigation-bar delegate. onCreateView wraps the base view in an MfOverlayController. The
 * loading, pause, focus and destroy callbacks then drive that controller. A logout listener
 * dismisses the screen when it is shown as a dialog and reset-to-lobby on logout is off.
 */
package com.elmedor.casinog.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.elmedor.SessionTracker;
import com.elmedor.EventListener;
import com.elmedor.R;
import com.elmedor.DisplayUtils;
import com.elmedor.PresentationStyleReceiver;
import com.elmedor.NavigatorFacade;
import com.elmedor.SoftAssert;
import com.elmedor.ViewUtils2;
import com.elmedor.appupdate.FeatureFlag;
import com.elmedor.appupdate.MfOverlayController;
import com.elmedor.appupdate.MfScreenNames;
import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.components.WebLeaderBoardsFragment;

public class MfWebLeaderBoardsFragment
        extends WebLeaderBoardsFragment
        implements NavigationBarDelegate, PresentationStyleReceiver {

    /**
     * Created in onCreateView; showLoadingViewVisible and onPause call it without a null check.
     */
    protected MfOverlayController gaiTracker;

    /**
     * Does nothing on logout while the reset-to-lobby flag is on. With the flag off, it dismisses
     * the screen only when the screen is shown as dialog content.
     */
    protected EventListener logoutListener = new EventListener() {
        @Override
        public void onEventLogout() {
            if (FeatureFlag.RESET_TO_LOBBY_ON_LOGOUT.off()) {
                if (NavigatorFacade.isDialogContent2(MfWebLeaderBoardsFragment.this)) {
                    NavigatorFacade.dismissFragment(MfWebLeaderBoardsFragment.this, Navigator.AnimationType.SYMMETRIC, null);
                }
            }
        }
    };

    String gaiScreenName() {
        return "sn.leaderboards";
    }

    @Override
    public String getStyleName() {
        // Any style stored in the arguments is used, otherwise "@wide-screen-dialog".
        return ViewUtils2.getStyleName(getArguments(), "@wide-screen-dialog");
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
        // Null when the view was never created, so the release step is skipped.
        if (gaiTracker != null) {
            gaiTracker.onDestroyView();
        }

        super.onDestroyView();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, against the current activity.
        if (SoftAssert.checkAllNotNull(gaiTracker)) {
            gaiTracker.attachDrawerListener(getActivity());
        }
    }

    @Override
    public NavigationBarDelegate getNavigationBarDelegate() {
        return this;
    }

    @Override
    public void showLoadingViewVisible(boolean isLoading) {
        if (!isLoading) {
            super.showLoadingViewVisible(false);
        }
        gaiTracker.fadeOverlay(isLoading);
    }

    @Override
    public boolean isTabBarVisible() {
        return false;
    }

    /**
     * The drawer/video flag follows focus both ways, while tracking and the nav-bar colour happen
     * only on gaining focus, and only while an activity and a view exist.
     */
    @Override
    public void onFragmentFocusChanged(boolean hasFocus) {
        if (SoftAssert.checkAllNotNull(gaiTracker)) {
            gaiTracker.setDrawerHidesVideo(hasFocus);
        }
        if (hasFocus) {
            SessionTracker.trackScreen(gaiScreenName());
            FragmentActivity activity = getActivity();
            View contentView = getView();
            if (activity != null && contentView != null) {
                DisplayUtils.setNavigationBarColor(activity, contentView, R.color.BACKGROUND, true);
            }
        }
    }

    @Nullable
    @Override
    public String getTitleText() {
        // Uses the same key as gaiScreenName, so the title matches the tracked screen.
        return MfScreenNames.getScreenTitle("sn.leaderboards");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always fades the overlay out.
        gaiTracker.fadeOverlay(false);
    }
}
