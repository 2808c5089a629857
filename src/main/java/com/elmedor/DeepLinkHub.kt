package com.elmedor

import android.net.Uri
import com.elmedor.mf.deeplinks.amelco.MfSportsLobbyServiceDelegate
import java.util.Locale

/**
 * Sportsbook deep links: a link whose path holds "sports/" is queued as a URL fragment for the
 * sports lobby, and a bet slip tab is held until the sports lobby takes it.
 */
class DeepLinkHub : SportsLinkHub() {
    private var pendingBetslipTab: String? = null

    override val pathMarker: String = "sports/"

    override fun toUrlFragment(path: String?): String = fragmentAfter(path, pathMarker)

    override fun onDeepLinkError(e: Exception?, uri: Uri?) {
        CrashReporter.logException(e, "DeepLinkHub - $uri")
    }

    /** The tab asked for by the last navigate, once; null when none is pending. */
    fun getPendingBetslipTab(): String? = pendingBetslipTab.also { pendingBetslipTab = null }

    fun getPendingDeepLink(): PendingLink? = popDeepLink()

    private fun showBetSlip(tab: String) {
        pendingBetslipTab = tab
        notify(object : Notification2<LobbyObserver>() {
            override fun deliver(delegate: LobbyObserver) {
                (delegate as? MfSportsLobbyServiceDelegate)?.newBetSlip()
            }
        })
    }

    companion object {
        @JvmField
        val router = DeepLinkHub()

        @JvmStatic
        fun canHandle(uri: Uri?): Boolean =
            uri != null && ((uri.host ?: "") + uri.path).lowercase(Locale.ROOT).contains(router.pathMarker)

        @JvmStatic
        fun handleDeepLink(uri: Uri): Boolean = router.tryHandleUri(uri)

        /** Holds the bet slip tab and tells the sports lobbies to show it. */
        @JvmStatic
        @JvmOverloads
        fun navigate(tab: String, animated: Boolean = true) = router.showBetSlip(tab)

        @JvmStatic
        fun openUrl(url: String, query: String?) = router.enqueueDeepLink(url, query)

        @JvmStatic
        fun addObservable(observer: LobbyObserver) = router.addObservable(observer)

        @JvmStatic
        fun removeObservable(observer: LobbyObserver) = router.removeObservable(observer)
    }
}
