/*
 * Wraps the base web mini-game fragment in a layout with a close button and pairs it with an
 * MfOverlayController that fades an overlay and switches video visibility. onCreateView builds the
 * controller, and every other callback reaches it through the nullable tracker field, so they do
 * nothing with it until onCreateView has run. Loading, error and logout events drive the overlay
 * fade. Focus changes publish the screen and update the drawer and video state.
 */
package com.elmedor.casinog.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.R
import com.elmedor.PresentationStyleReceiver
import com.elmedor.ScreenIdMapper
import com.elmedor.ScreenTrackable
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfOverlayController
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.components.WebMiniGameFragment

class MfWebMiniGameFragment : WebMiniGameFragment(), NavigationBarDelegate, PresentationStyleReceiver, ScreenTrackable {
    /**
     * Set in onCreateView and never cleared, so it is null before then and every use goes through
     * a safe call.
     */
    private var tracker: MfOverlayController? = null

    override fun getStyleName(): String = "@platform-screen-full-screen"

    override fun getNavigationBarDelegate(): NavigationBarDelegate? = null

    /**
     * With the rotation flag on, the screen follows the sensor; otherwise it is locked to
     * landscape.
     */
    override fun getScreenOrientation(): FragmentDelegate.ScreenOrientation =
        if (FeatureFlag.MINI_GAMES_SCREEN_ROTATION.on()) FragmentDelegate.ScreenOrientation.SENSOR else FragmentDelegate.ScreenOrientation.LANDSCAPE

    override fun gaiScreenName(): String {
        return ScreenIdMapper.toScreenName(screenName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The mini-game layout becomes the returned root, and the base class's web view is
        // inserted into it below.
        val layout = inflater.inflate(R.layout.miniGameLayout, container, false) as ViewGroup
        val webView = super.onCreateView(inflater, container, savedInstanceState)
        // The controller is named after the mapped screen name and is given the web view, not the
        // outer layout.
        tracker = MfOverlayController(gaiScreenName()).also {
            it.onCreateView(webView, inflater, savedInstanceState)
        }
        // Take over the focus state of the hosting lobby, if there is one
        webView.post {
            (parentFragment as? ChallengesWebLobbyFragment)?.let { onFragmentFocusChanged(it.getHasFocus()) }
        }
        webView.setBackgroundColor(Color.BLACK)
        // Index 0 draws the web view beneath the layout's other children, so the close button
        // stays on top of the game.
        layout.addView(webView, 0)
        layout.findViewById<View>(R.id.miniGameCloseButton)?.setOnClickListener {
            close()
        }
        return layout
    }

    override fun onDestroyView() {
        tracker?.onDestroyView()
        super.onDestroyView()
    }

    /**
     * Any error cancels a pending fade-out and fades the overlay in, the same call used while
     * loading.
     */
    override fun onError(error: com.elmedor.mpsrv.Error) {
        tracker?.let {
            it.cancelFadeOut()
            it.fadeOverlay(true)
        }
    }

    /**
     * Gaining focus publishes the screen; the drawer flag gets the focus value and the video
     * visibility gets its inverse.
     */
    override fun onFragmentFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            gaiPublishScreen()
        }
        tracker?.let {
            it.setDrawerHidesVideo(hasFocus)
            it.updateVideoVisibility(!hasFocus)
        }
    }

    override fun onLogout() {
        tracker?.fadeOverlay(false)
        super.onLogout()
    }

    override fun onPause() {
        super.onPause()
        // Pausing passes true to updateVideoVisibility, the same value an unfocused state passes.
        tracker?.updateVideoVisibility(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker?.attachDrawerListener(activity)
        // The named close-button style is fetched from the style manager and applied to the whole
        // created view.
        StyleBinder.applyStyleObject(view, MfJson.asObject(StyleManager2.getInstance().getStyle("@web-add-x-button-style")))
    }

    override fun showLoadingViewVisible(visible: Boolean) {
        // The base loading view is only ever hidden here, never shown; showing loading is left to
        // the overlay fade.
        if (!visible) {
            super.showLoadingViewVisible(false)
        }
        tracker?.fadeOverlay(visible)
    }
}
