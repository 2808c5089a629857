/*
 * A web view container that opens a requested page only when three conditions hold:
 * onStarsReadyCallback has fired, the container is resumed, and a page is queued. Pages arrive
 * from PNR_NAVIGATION notifications or from direct queueNavigation calls. Each new page overwrites
 * the queued one, and navigateIfReady runs whenever readiness, resume state or the queue changes.
 * The notification listener is registered at construction and removed in destroyContainer.
 */
package com.elmedor

import android.os.Bundle
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.mpbba.api.components.starsweb.MiniGamesModule
import com.elmedor.mpbba.impl.components.BaseWebViewContainer
import com.elmedor.mpbba.impl.components.StarsWebViewContainer
import com.elmedor.mpbba.impl.utils.Notifications
import com.elmedor.mpsrv.PYRWebTokenType

class NavigationWebViewContainer : StarsWebViewContainer() {
    private val navigationListener: Notifications.Listener
    private var starsReady = false
    private var resumed: Boolean = false
    /**
     * An empty string means nothing is queued; it is cleared after navigating and on logout.
     */
    private var pendingPage = ""

    init {
        navigationListener =
            Notifications.Listener { info: Bundle?, _: Fragment? ->
                val pageToLaunch: String? = info?.getString("SW_NAVIGATION_SCREEN")
                if (pageToLaunch != null) {
                    queueNavigation(pageToLaunch)
                }
            }
        Notifications.addListener(Notifications.NotificationType.PNR_NAVIGATION, navigationListener)
    }

    override fun getTokenType(): PYRWebTokenType = PYRWebTokenType.PYRT_RationalWebServices

    override fun handleLogin(tokenId: Long, secret: String) {
        // If the page is not in the LOADED state, it is reloaded before the login is passed on.
        if (state != BaseWebViewContainer.State.LOADED) reloadWebPage()
        super.handleLogin(tokenId, secret)
    }

    override fun handleLogout() {
        // Readiness must be reported again after logout, and any queued page is discarded.
        starsReady = false
        pendingPage = ""
        super.handleLogout()
    }

    override fun initStarsWebModules() {
        super.initStarsWebModules()
        addStarsWebModule(GameDestinationsModule())
        addStarsWebModule(StarsBasicUIIntegrationModule())
        addStarsWebModule(MiniGamesModule())
    }

    fun currentWebView(): WebView? {
        return webView
    }

    fun queueNavigation(page: String) {
        // A page rejected by StringUtils.isNonEmptyString is ignored, and any page already queued
        // is kept.
        if (!StringUtils.isNonEmptyString(page)) return
        pendingPage = page
        navigateIfReady()
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        navigateIfReady()
    }

    override fun onStarsReadyCallback() {
        starsReady = true
        navigateIfReady()
    }

    private fun navigateIfReady() {
        if (starsReady && resumed && pendingPage.isNotEmpty()) {
            navigateToPage(pendingPage)
            pendingPage = ""
        }
    }

    override fun allowRecycling(): Boolean {
        return false
    }

    override fun destroyContainer() {
        Notifications.removeListener(Notifications.NotificationType.PNR_NAVIGATION, navigationListener)
        super.destroyContainer()
    }

    companion object
}
