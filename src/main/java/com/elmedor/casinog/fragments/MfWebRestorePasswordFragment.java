/*
 * Hosts the web password-restore screen as its own navigation-bar delegate, with a fixed screen
 * name and title. Closing always dismisses the fragment with a symmetric animation, and dismissal
 * names MfAppStateRestorePasswordPopup as the state to finish. onCreateView wraps the base view in
 * an MfOverlayController, which the loading, pause, focus and destroy callbacks then drive.
 */
package com.elmedor.casinog.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.DisplayUtils;
import com.elmedor.NavigatorFacade;
import com.elmedor.SoftAssert;
import com.elmedor.ScreenTrackable;
import com.elmedor.appupdate.MfOverlayController;
import com.elmedor.appupdate.MfScreenNames;
import com.elmedor.mf.appstate.MfAppStateRestorePasswordPopup;
import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.components.WebRestorePasswordFragment;
import com.elmedor.mpbba.api.utils.Finishable;

public class MfWebRestorePasswordFragment
        extends WebRestorePasswordFragment
        implements NavigationBarDelegate, ScreenTrackable {
    /**
     * Created in onCreateView; showLoadingViewVisible and onPause call it without a null check.
     */
    protected MfOverlayController gaiTracker;

    @Override
    public void close() {
        // Replaces the base close with a dismissal through NavigatorFacade, with no completion
        // callback.
        NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null);
    }

    @Override
    public Class<? extends Finishable> getStateToFinishOnDismiss() {
        // Returns the app-state class to finish when this fragment is dismissed.
        return MfAppStateRestorePasswordPopup.class;
    }

    @Override
    @NonNull
    public String gaiScreenName() {
        return "sn.forgot.pass";
    }

    @Override
    public String getStyleName() {
        // Tablets keep the base style, while phones always get "@platform-screen-full-screen",
        // whatever the arguments hold.
        if (DisplayUtils.isTablet()) {
            return super.getStyleName();
        } else {
            return "@platform-screen-full-screen";
        }
    }

    @Override
    public NavigationBarDelegate getNavigationBarDelegate() {
        return this;
    }

    @Nullable
    @Override
    public String getTitleText() {
        // Uses the same key as gaiScreenName, so the title matches the published screen.
        return MfScreenNames.getScreenTitle("sn.forgot.pass");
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
        // Null when the view was never created.
        if (gaiTracker != null) {
            gaiTracker.onDestroyView();
        }
        super.onDestroyView();
    }

    @Override
    public void onFragmentFocusChanged(boolean hasFocus) {
        // The drawer/video flag follows focus both ways, while the screen is published only on
        // gaining focus.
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
    }

    @Override
    public void showLoadingViewVisible(boolean isLoading) {
        if (!isLoading) {
            super.showLoadingViewVisible(false);
        }
        // Fades the overlay in while loading and out when done.
        gaiTracker.fadeOverlay(isLoading);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always fades the overlay out.
        gaiTracker.fadeOverlay(false);
    }
}
