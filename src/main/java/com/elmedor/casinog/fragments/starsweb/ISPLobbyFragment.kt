/*
 * Hosts the sportsbook ISP home web lobby as a lobby tab. It gets its container from
 * ShutdownHelper.getService and does not build one itself. On every resume it publishes the screen
 * when FeatureFlags allows and then handles any pending deep link. Bet slips take the same path.
 * Deep links and scrollToTop act only when the container is an IspWebViewContainer.
 */
package com.elmedor.casinog.fragments.starsweb

import com.elmedor.DeepLinkHandler
import com.elmedor.FeatureFlags
import com.elmedor.IspWebViewContainer
import com.elmedor.MfLogger
import com.elmedor.ScreenTrackable
import com.elmedor.ShutdownHelper
import com.elmedor.ViewHelper
import com.elmedor.WebViewProvider
import com.elmedor.casinog.fragments.MfLobbyTabFragment
import com.elmedor.appupdate.LogModule
import com.elmedor.mpbba.api.components.StarsWebFragment
import com.elmedor.mpbba.impl.components.BaseWebViewContainer
import com.elmedor.mpbba.impl.components.StarsWebViewContainer

public class ISPLobbyFragment : StarsWebFragment(), ScreenTrackable, MfLobbyTabFragment, DeepLinkHandler {
    public fun initialize(navigatorTag: String?): ISPLobbyFragment {
        MfLogger.infoLogDefaults(this, LogModule.LOBBIES) { "ISPLobbyFragment initialized" }
        initWebTag("sportsbook-isp-home", "sn.sports", true)
        // The navigator tag is stored as given, and null is passed straight through.
        setNavigatorTag(navigatorTag)
        return this
    }

    public override fun onResume() {
        super.onResume()
        // Screen publishing is gated here, while PSELobbyFragment publishes on every resume.
        if (FeatureFlags.isEnabled()) {
            gaiPublishScreen()
        }
        // Runs on every resume, not only the first, and after screen publishing.
        processDeepLink()
    }

    public override fun processDeepLink() {
        val container = this.webViewContainer
        // Any other container type leaves the deep link unhandled.
        if (container is IspWebViewContainer) {
            container.handleDeepLink()
        }
    }

    /** A bet slip link waits in the app like any deep link. */
    override fun processBetSlip() = processDeepLink()

    public override fun scrollToTop() {
        val container = this.webViewContainer
        // Only an IspWebViewContainer serves as a WebViewProvider here. Any other container, or a
        // missing web view, makes scrolling a no-op.
        val webViewProvider: WebViewProvider? = if (container is IspWebViewContainer) container else null
        val webView = webViewProvider?.getWebView()
        if (webView != null) {
            ViewHelper.scrollToTop(webView)
        }
    }

    override fun gaiScreenName(): String {
        return "sn.sports"
    }

    public override fun getWebViewContainer(): BaseWebViewContainer {
        // The service returned for IspWebViewContainer must be a StarsWebViewContainer for this
        // cast to succeed.
        return initStarsWebContainer(ShutdownHelper.getService(IspWebViewContainer::class.java) as StarsWebViewContainer)
    }
}
