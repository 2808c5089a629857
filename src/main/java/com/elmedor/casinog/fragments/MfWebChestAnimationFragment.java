/*
 * Shows the chest-opening web content inside an inflated frame that holds a close button. The
 * overlay controller wraps the base web view, and the result is inserted under that button. The
 * screen name is fixed, there is no navigation bar, and the orientation is the default. After the
 * view exists, the drawer listener is attached, the close-button style is taken from
 * StyleManager2, and the system navigation bar gets the overlay colour.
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
import com.elmedor.R;
import com.elmedor.DisplayUtils;
import com.elmedor.LoadingMode;
import com.elmedor.PresentationStyleReceiver;
import com.elmedor.SoftAssert;
import com.elmedor.ViewUtils2;
import com.elmedor.casinog.views.StyleBinder;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfOverlayController;
import com.elmedor.appupdate.StyleManager2;
import com.elmedor.mpbba.api.FragmentDelegate;
import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpbba.api.components.WebChestAnimationFragment;

public class MfWebChestAnimationFragment
        extends WebChestAnimationFragment
        implements PresentationStyleReceiver {

    /**
     * Created in onCreateView; showLoadingViewVisible uses it without a null check, so it relies
     * on the view having been created first.
     */
    protected MfOverlayController gaiTracker;

    @Override
    public void showLoadingViewVisible(boolean isLoading) {
        if (!isLoading) {
            super.showLoadingViewVisible(isLoading);
        }
        // when the loading is in process, keep it with super, but always perform ours
        gaiTracker.fadeOverlay(isLoading);
    }

    String gaiScreenName() {
        return "sn.chest.opening.game";
    }

    /**
     * The clicked view is not needed, because any click on the close button simply closes the
     * fragment.
     */
    private void onCloseClicked(@SuppressWarnings("unused") View ignored) {
        close();
    }

    @Override
    public String getStyleName() {
        // The style comes from the arguments, with "@wide-screen-dialog" as the default.
        return ViewUtils2.getStyleName(getArguments(), "@wide-screen-dialog");
    }

    @Override
    public NavigationBarDelegate getNavigationBarDelegate() {
        return null;
    }

    @Override
    public FragmentDelegate.ScreenOrientation getScreenOrientation() {
        return FragmentDelegate.ScreenOrientation.DEFAULT;
    }

    @NonNull
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with attachToRoot=false, so the frame is returned as the fragment's view rather
        // than added to the container here.
        final ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.CHEST_ANIMATION_FRAME, container, false);

        // Uses the PROGRESS loading mode, unlike the other web fragments, which pass only a screen
        // name.
        gaiTracker = new MfOverlayController(gaiScreenName(), LoadingMode.PROGRESS);

        parent.addView(gaiTracker.onCreateView(
                super.onCreateView(inflater, container, savedInstanceState),
                inflater,
                savedInstanceState), 0); // web content goes behind the close button
        // The layout may have no close button, so the listener is set only when the view is found.
        final View close = parent.findViewById(R.id.CLOSE_BUTTON);
        if (close != null) {
            close.setOnClickListener(this::onCloseClicked);
        }
        return parent;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (SoftAssert.checkAllNotNull(gaiTracker)) {
            gaiTracker.attachDrawerListener(getActivity());
        }
        StyleManager2 sheet = StyleManager2.getInstance();

        // The style object looked up by key is applied to the whole root view.
        StyleBinder.applyStyleObject(view, MfJson.asObject(sheet.getStyle("@web-add-x-button-style")));

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The navigation bar uses the overlay colour rather than the background colour, and is
            // set only while an activity is attached.
            DisplayUtils.setNavigationBarColor(activity, view, R.color.OVERLAY, true);
        }
    }

    @Override
    public void onFragmentFocusChanged(boolean hasFocus) {
        if (SoftAssert.checkAllNotNull(gaiTracker)) {
            gaiTracker.setDrawerHidesVideo(hasFocus);
        }

        if (hasFocus) {
            SessionTracker.trackScreen(gaiScreenName());
        }
    }

    @Override
    public void onDestroyView() {
        if (gaiTracker != null) {
            gaiTracker.onDestroyView();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // On pause this updates video visibility instead of fading the overlay out, as the cashier
        // screen does.
        if (SoftAssert.checkAllNotNull(gaiTracker)) {
            gaiTracker.updateVideoVisibility(true);
        }
    }
}
