/*
 * Places the stars-rewards info web content inside a layout whose close button starts transparent
 * and fades in after the view is created. The MfOverlayController wraps the whole inflated layout
 * and is reached by the focus, pause, loading and teardown callbacks through the nullable tracker.
 * Gaining focus also records the screen with SessionTracker. The fragment shows no navigation bar
 * and no tab bar.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.SessionTracker
import com.elmedor.DisplayUtils
import com.elmedor.R
import com.elmedor.PresentationStyleReceiver
import com.elmedor.NavigatorFacade
import com.elmedor.appupdate.MfOverlayController
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.components.WebStarsRewardsInfoFragment

class MfWebStarsRewardsInfoFragment : WebStarsRewardsInfoFragment(), PresentationStyleReceiver {
    override fun getStyleName(): String? =
        if (DisplayUtils.isTablet) "@platform-screen-big-dialog" else super.getStyleName()

    /**
     * The close button, kept only to animate its fade-in; it stays null when the container or the
     * button is missing.
     */
    private var fadingView: View? = null
    private var tracker: MfOverlayController? = null

    fun gaiScreenName(): String {
        return "sn.starsrewards.info"
    }

    override fun getNavigationBarDelegate(): NavigationBarDelegate? {
        return null
    }

    override fun isTabBarVisible(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.starsRewardsInfoLayout, container, false)
        val containerView = view.findViewById<ViewGroup>(R.id.infoWebContainer)

        // Without the info container, the base web view is never created and only the bare layout
        // is wrapped.
        if (containerView != null) {
            val baseView = super.onCreateView(inflater, container, savedInstanceState)
            containerView.addView(baseView, 0)
            fadingView = containerView.findViewById<View>(R.id.infoCloseButton)?.apply {
                alpha = 0f
                // Tapping the button dismisses this fragment with the default navigation.
                setOnClickListener { onInfoCloseClicked(this@MfWebStarsRewardsInfoFragment, it) }
            }
        }

        tracker = MfOverlayController(gaiScreenName())
        // The controller wraps the outer layout, and the view it returns becomes the fragment
        // root.
        return tracker!!.onCreateView(view, inflater, savedInstanceState)
    }


    private fun onInfoCloseClicked(fragment: MfWebStarsRewardsInfoFragment, v: View) {
        NavigatorFacade.dismissFragmentDefault(fragment)
    }

    override fun onDestroyView() {
        tracker?.onDestroyView()
        super.onDestroyView()
    }

    override fun onFragmentFocusChanged(hasFocus: Boolean) {
        tracker?.setDrawerHidesVideo(hasFocus)
        if (hasFocus) {
            SessionTracker.trackScreen(gaiScreenName())
        }
    }

    override fun onPause() {
        super.onPause()
        tracker?.fadeOverlay(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker?.attachDrawerListener(activity)
        // Fade the close button in shortly after the content appears
        fadingView?.animate()?.apply {
            alpha(1f)
            setStartDelay(2000L)
            setDuration(250L)
        }
    }

    override fun showLoadingViewVisible(visible: Boolean) {
        // Only hides the base loading view; the overlay fade reflects both states.
        if (!visible) {
            super.showLoadingViewVisible(false)
        }
        tracker?.fadeOverlay(visible)
    }
}
