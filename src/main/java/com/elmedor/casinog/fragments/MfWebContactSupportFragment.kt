/*
 * Shows the support web page inside an overlay controller built from the screen name. onCreateView
 * wraps the web view with that controller, and the later lifecycle calls, focus changes and
 * loading changes are forwarded to it. The style and the title come from the fragment arguments
 * when present, and from defaults otherwise.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.SessionTracker
import com.elmedor.DisplayUtils
import com.elmedor.MarkerInterface
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfOverlayController
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.components.WebContactSupportFragment

class MfWebContactSupportFragment : WebContactSupportFragment(),
    NavigationBarDelegate,
    MarkerInterface {

    private var screenTracker: MfOverlayController? = null

    override fun getNavigationBarDelegate() = this

    internal fun gaiScreenName(): String = "sn.contact.support"

    override fun getStyleName(): String {
        // A non-empty style name in the arguments takes priority; otherwise the tablet or phone
        // default is used.
        val styleName = arguments?.getString("WebComponentsConstants.StyleName", null)
        if (StringUtils.isNonEmptyString(styleName)) {
            return styleName!!
        }

        return if (DisplayUtils.isTablet) {
            "@platform-screen-big-dialog"
        } else {
            "@platform-screen"
        }
    }

    override fun isTabBarVisible(): Boolean = false

    /**
     * The title is taken from the "title" field of the action-payload JSON; the screen-name title
     * is used only when no payload exists.
     */
    override fun getTitleText(): String =
        arguments?.getString("action-payload")
            ?.let { payload ->
                MfJson.asString(MfJson.parseObject(payload).get("title"))
            }
            ?: MfScreenNames.getScreenTitle(gaiScreenName())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = super.onCreateView(inflater, container, savedInstanceState)
        screenTracker = MfOverlayController(gaiScreenName())
        // The controller must exist before any later lifecycle call; every other use goes through
        // a null check.
        return screenTracker!!.onCreateView(webView, inflater, savedInstanceState)
    }

    override fun onDestroyView() {
        screenTracker?.onDestroyView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenTracker?.attachDrawerListener(activity)
    }

    override fun onPause() {
        super.onPause()
        screenTracker?.fadeOverlay(false)
    }

    /**
     * A screen view is recorded only when focus is gained.
     */
    override fun onFragmentFocusChanged(hasFocus: Boolean) {
        screenTracker?.setDrawerHidesVideo(hasFocus)
        if (hasFocus) {
            SessionTracker.trackScreen(gaiScreenName())
        }
    }

    /**
     * The base loading view is only ever hidden here; showing loading is left to the overlay fade.
     */
    override fun showLoadingViewVisible(visible: Boolean) {
        if (!visible) {
            super.showLoadingViewVisible(visible)
        }
        screenTracker?.fadeOverlay(visible)
    }
}
