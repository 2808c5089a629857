/*
 * Hosts the sportsbook exchange web lobby as a lobby tab, with its container taken from
 * ShutdownHelper.getService. On every resume it publishes the screen, handles any pending deep
 * link, and sets the activity window to resize for the keyboard. Bet slips take the deep link
 * path. Deep links and scrollToTop act only when the container is a PseWebViewContainer.
 */
package com.elmedor.casinog.fragments.starsweb

import android.view.WindowManager
import com.elmedor.DeepLinkHandler
import com.elmedor.PresentationStyleReceiver
import com.elmedor.MfLogger
import com.elmedor.PseWebViewContainer
import com.elmedor.ScreenTrackable
import com.elmedor.ShutdownHelper
import com.elmedor.ViewHelper
import com.elmedor.WebViewProvider
import com.elmedor.casinog.fragments.MfLobbyTabFragment
import com.elmedor.appupdate.LogModule
import com.elmedor.mpbba.api.components.StarsWebFragment
import com.elmedor.mpbba.impl.components.BaseWebViewContainer
import com.elmedor.mpbba.impl.components.StarsWebViewContainer

public class PSELobbyFragment : StarsWebFragment(), ScreenTrackable, PresentationStyleReceiver, MfLobbyTabFragment, DeepLinkHandler {
    public fun initialize(navigatorTag: String?): PSELobbyFragment {
        MfLogger.infoLogDefaults(this, LogModule.LOBBIES) { "PSELobbyFragment initialized" }
        initWebTag("sportsbook-exchange", "sn.pse", true)
        setNavigatorTag(navigatorTag)
        return this
    }

    public override fun onResume() {
        super.onResume()
        // Published without any flag check, unlike ISPLobbyFragment.
        gaiPublishScreen()
        processDeepLink()
        // The mode is set on the activity's window, so it stays in effect after this fragment
        // leaves unless something else resets it. ADJUST_RESIZE resizes the window when the
        // keyboard opens.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    public override fun processDeepLink() {
        val container = this.webViewContainer
        // Any other container type leaves the deep link unhandled.
        if (container is PseWebViewContainer) {
            container.handleDeepLink()
        }
    }

    /** A bet slip link waits in the app like any deep link. */
    override fun processBetSlip() = processDeepLink()

    public override fun scrollToTop() {
        val container = this.webViewContainer
        // Only a PseWebViewContainer serves as a WebViewProvider here. Any other container, or a
        // missing web view, makes scrolling a no-op.
        val webViewProvider: WebViewProvider? = if (container is PseWebViewContainer) container else null
        val webView = webViewProvider?.getWebView()
        if (webView != null) {
            ViewHelper.scrollToTop(webView)
        }
    }

    override fun gaiScreenName(): String {
        return "sn.pse"
    }

    public override fun getWebViewContainer(): BaseWebViewContainer {
        // The service returned for PseWebViewContainer must be a StarsWebViewContainer for this
        // cast to succeed.
        return initStarsWebContainer(ShutdownHelper.getService(PseWebViewContainer::class.java) as StarsWebViewContainer)
    }
}
