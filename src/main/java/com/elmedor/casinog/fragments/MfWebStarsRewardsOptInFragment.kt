/*
 * Wraps the parent opt-in web screen's view in an MfOverlayController and forwards lifecycle
 * events to it. onCreateView makes a new controller, which wraps the superclass view.
 * onViewCreated then attaches the drawer listener to the host activity. Focus changes set whether
 * the drawer hides video, and screen tracking happens only when the fragment gains focus. The
 * loading view fades the overlay in and out, and onDestroyView releases the controller before the
 * superclass tears down the view.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.SessionTracker
import com.elmedor.DisplayUtils
import com.elmedor.PresentationStyleReceiver
import com.elmedor.SoftAssert
import com.elmedor.appupdate.MfOverlayController
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.components.WebStarsRewardsOptInFragment

/**
 * WebStarsRewardsOptInFragment subclass for gaming.
 */
class MfWebStarsRewardsOptInFragment : WebStarsRewardsOptInFragment(), PresentationStyleReceiver {

    /**
     * A new controller is made on each onCreateView, and the field stays null until the first one,
     * so callers use safe calls.
     */
    private var overlayController: MfOverlayController? = null

    /**
     * Tablets get the big-dialog style; every other device gets the full-screen style.
     */
    override fun getStyleName(): String? =
            if (DisplayUtils.isTablet) "@platform-screen-big-dialog" else "@platform-screen-full-screen"

    fun gaiScreenName(): String = "sn.starsrewards.optin"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        overlayController = MfOverlayController(gaiScreenName())
        // The superclass view goes through the controller, and the view the controller returns is
        // the one shown.
        return overlayController!!.onCreateView(super.onCreateView(inflater, container, savedInstanceState),
                inflater, savedInstanceState)
    }

    override fun isTabBarVisible(): Boolean = false

    override fun getNavigationBarDelegate(): NavigationBarDelegate? = null

    override fun onDestroyView() {
        // The controller is released before the superclass destroys the view hierarchy.
        overlayController?.onDestroyView()
        super.onDestroyView()
    }

    override fun onFragmentFocusChanged(hasFocus: Boolean) {
        // The focus flag goes straight to setDrawerHidesVideo, so the drawer hides video only
        // while this fragment has focus.
        if (SoftAssert.checkAllNotNull(overlayController)) {
            overlayController?.setDrawerHidesVideo(hasFocus)
        }

        if (hasFocus) {
            SessionTracker.trackScreen(gaiScreenName())
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing always passes true, whatever the focus state.
        overlayController?.updateVideoVisibility(true)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        if (SoftAssert.checkAllNotNull(overlayController)) {
            overlayController?.attachDrawerListener(activity)
        }
    }

    // ----------------
    // Show/Hide loading view
    // ----------------
    override fun showLoadingViewVisible(visible: Boolean) {
        // Showing skips the superclass, so only the overlay fades in. Hiding first lets the
        // superclass hide its loading view, then fades the overlay out.
        if (visible) {
            overlayController?.fadeOverlay(visible)
        } else {
            super.showLoadingViewVisible(visible)
            overlayController?.fadeOverlay(visible)
        }
    }
}
