/*
 * Hosts the ICE web screen and acts as its own navigation-bar delegate, with a fixed title and
 * screen name. newInstance and init pass an optional sub id to initImpl. After the view is
 * created, a posted task copies focus from a parent challenges lobby, and a table-service delegate
 * is created only when the RAM service reports poker. The overlay controller is faded out on
 * logout and brought back on errors. On logout the fragment also dismisses itself when it is shown
 * as dialog content.
 */
package com.elmedor.casinog.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elmedor.R;
import com.elmedor.DisplayUtils;
import com.elmedor.FragmentTableServiceDelegate;
import com.elmedor.NavigatorFacade;
import com.elmedor.SoftAssert;
import com.elmedor.ScreenTrackable;
import com.elmedor.ViewUtils2;
import com.elmedor.appupdate.MfOverlayController;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.MfScreenNames;
import com.elmedor.appupdate.MfTableServiceDelegate;
import com.elmedor.casinog.App;
import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.PresentationStyleReceiver;

public class MfWebIceFragment
        extends WebIceFragmentImpl
        implements NavigationBarDelegate, PresentationStyleReceiver, ScreenTrackable {

    /**
     * Non-null only between onViewCreated with poker enabled and onDestroyView.
     */
    @Nullable private MfTableServiceDelegate tableServiceDelegate;
    protected MfOverlayController gaiTracker;

    private void syncFocusWithParent() {
        Fragment parent = getParentFragment();
        // Focus is copied only when nested in ChallengesWebLobbyFragment; any other parent leaves
        // focus to the normal callbacks.
        if (parent instanceof ChallengesWebLobbyFragment) {
            onFragmentFocusChanged(((ChallengesWebLobbyFragment)parent).getHasFocus());
        }
    }

    @NonNull
    public static MfWebIceFragment newInstance() {
        MfWebIceFragment fragment = new MfWebIceFragment();
        // A null sub id is passed here, so the same initImpl path serves both with and without a
        // sub id.
        fragment.initImpl(null);
        return fragment;
    }

    public MfWebIceFragment init(@Nullable String subId) {
        initImpl(subId);
        return this;
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false, so this fragment never consumes a back press.
        return false;
    }

    @Override
    @NonNull
    public String gaiScreenName() {
        return "sn.ice";
    }

    @Override
    public String getStyleName() {
        return ViewUtils2.getStyleName(getArguments(), "@platform-screen-big-dialog");
    }

    @NonNull
    @Override
    public NavigationBarDelegate getNavigationBarDelegate() {
        return this;
    }

    @Nullable
    @Override
    public String getTitleText() {
        return MfScreenNames.getScreenTitle("sn.ice");
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        gaiTracker = new MfOverlayController(gaiScreenName());
        View res = gaiTracker.onCreateView(
                super.onCreateView(inflater, container, savedInstanceState),
                inflater,
                savedInstanceState);

        // This is posted rather than called inline because getView() is still null inside
        // onCreateView, and onFragmentFocusChanged needs the view for the nav-bar colour.
        App.sHandler.post(MfWebIceFragment.this::syncFocusWithParent);

        // The background is set on the wrapper returned by the overlay controller, not on the base
        // web view.
        res.setBackgroundColor(Color.BLACK);
        return res;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (SoftAssert.checkAllNotNull(gaiTracker)) {
            gaiTracker.attachDrawerListener(getActivity());
        }

        // A new delegate is built for each view, and onDestroyView destroys and clears it.
        if (MfRAMService.getInstance().isWithPoker()) {
            tableServiceDelegate = new FragmentTableServiceDelegate(this);
        }
    }

    @Override
    public void onFragmentFocusChanged(boolean hasFocus) {
        // Gaining focus publishes the screen and colours the navigation bar. The drawer flag
        // follows focus, and video visibility gets the inverse of focus.
        if (hasFocus) {
            gaiPublishScreen();
            FragmentActivity activity = getActivity();
            View contentView = getView();
            if (activity != null && contentView != null) {
                DisplayUtils.setNavigationBarColor(activity, contentView, R.color.BACKGROUND, true);
            }
        }
        if (SoftAssert.checkAllNotNull(gaiTracker)) {
            gaiTracker.setDrawerHidesVideo(hasFocus);
            gaiTracker.updateVideoVisibility(!hasFocus);
        }
    }

    @Override
    public void onDestroyView() {
        if (gaiTracker != null) {
            gaiTracker.onDestroyView();
        }

        if (tableServiceDelegate != null) {
            tableServiceDelegate.destroy();
            tableServiceDelegate = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onLogout() {
        if (SoftAssert.checkAllNotNull(gaiTracker)) {
            gaiTracker.fadeOverlay(false);
        }
        // The fragment dismisses itself only when shown as dialog content; otherwise it stays
        // where it is after logout.
        if (NavigatorFacade.isDialogContent2(this)) {
            NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null);
        }
    }

    @Override
    public void showLoadingViewVisible(boolean isLoading) {
        if (!isLoading) {
            super.showLoadingViewVisible(false);
        }
        if (SoftAssert.checkAllNotNull(gaiTracker)) {
            gaiTracker.fadeOverlay(isLoading);
        }
    }

    @Override
    public void onError(@NonNull com.elmedor.mpsrv.Error error) {
        if (SoftAssert.checkAllNotNull(gaiTracker)) {
            gaiTracker.cancelFadeOut();
            gaiTracker.fadeOverlay(true);
        }
    }

    @Override
    public boolean isTabBarVisible() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null when the view was never created.
        if (gaiTracker != null) {
            gaiTracker.updateVideoVisibility(true);
        }
    }
}
