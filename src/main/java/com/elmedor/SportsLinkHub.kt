/*
 * Queues deep links whose host plus path contains a subclass-defined marker, and steers the lobby
 * to its sports section. tryHandleUri matches the marker and passes the converted fragment and
 * query to enqueueDeepLink, then dismisses the current fragment stack. enqueueDeepLink appends the
 * link, switches the tab or lobby page, and notifies LobbyObservers. Consumers then drain links in
 * arrival order with popDeepLink. Subclasses supply pathMarker, toUrlFragment and onDeepLinkError.
 */
package com.elmedor

import android.net.Uri
import com.elmedor.casinog.fragments.LobbyScreenFragment
import com.elmedor.casinog.fragments.MfLobbyMainDynamicBarFragment
import com.elmedor.casinog.fragments.MfLobbyMainFragment
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.Observable2
import com.elmedor.mpbba.api.Navigator
import java.util.ArrayDeque
import java.util.Locale

abstract class SportsLinkHub : Observable2<LobbyObserver>() {
    /**
     * addLast puts links at the tail and pop takes from the head, so links come out first in,
     * first out.
     */
    private val pendingLinks: ArrayDeque<PendingLink> by lazy {
        ArrayDeque()
    }

    abstract fun onDeepLinkError(e: Exception?, uri: Uri?)
    
    /**
     * The empty check is needed because ArrayDeque.pop throws NoSuchElementException on an empty
     * deque.
     */
    fun popDeepLink(): PendingLink? {
        return if (pendingLinks.isEmpty()) {
            null
        } else pendingLinks.pop()
    }

    fun tryHandleUri(uri: Uri): Boolean {
        // Example: host "sports" with path "/live" gives "sports/live".
        val path = (uri.host ?: "") + uri.path
        var consumed = false
        try {
            // Only the path is lowercased, so pathMarker must be all lowercase to ever match.
            if (path.lowercase(Locale.ROOT).contains(pathMarker)) {
                // Set before enqueueing, so the URI counts as consumed even when a later step
                // throws and is routed to onDeepLinkError.
                consumed = true
                enqueueDeepLink(toUrlFragment(path), uri.query)
                val frag = NavigatorFacade.getCurrentFragment()
                if (frag != null) {
                    // After the symmetric dismissal finishes, the callback also removes a
                    // LobbyScreenFragment left on top, but only on tablets.
                    NavigatorFacade.dismissCascade2(
                        frag,
                        Navigator.AnimationType.SYMMETRIC
                    ) {
                        val fragment = NavigatorFacade.getCurrentFragment()
                        if (fragment is LobbyScreenFragment && DisplayUtils.isTablet) {
                            NavigatorFacade.dismissFragment(fragment)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            onDeepLinkError(e, uri)
        }
        return consumed
    }

    fun enqueueDeepLink(urlFragment: String, query: String?) {
        pendingLinks.addLast(PendingLink(urlFragment, query))
        // With the dynamic tab bar flag on and the dynamic main fragment showing, the tab bar
        // handles the link and is told whether this hub is a UrlFragmentNotifier. Otherwise the
        // "sn.sports" lobby page is selected.
        if (FeatureFlag.DYNAMIC_TAB_BAR.on() && MfLobbyMainFragment.instance is MfLobbyMainDynamicBarFragment) {
            val instance = MfLobbyMainFragment.instance as MfLobbyMainDynamicBarFragment
            instance.executeTabBarAction(7)
            instance.handleSportsDeepLink(this is UrlFragmentNotifier)
        } else {
            MfLobbyMainFragment.instance
                .selectLobbyPage("sn.sports")
        }
        // Observers are notified only after the link is queued, so a newUrlFragment handler can
        // already pop it.
        notify(object : Notification2<LobbyObserver>() {
            override fun deliver(delegate: LobbyObserver) = delegate.newUrlFragment()
        })
    }

    abstract val pathMarker: String
    abstract fun toUrlFragment(path: String?): String

    class PendingLink(val urlFragment: String, val query: String?) {
        override fun toString(): String {
            return "DeepLink{" +
                    "urlFragment='" + urlFragment + '\'' +
                    ", query='" + query + '\'' +
                    '}'
        }

        /**
         * Two links are equal when urlFragment and query both match; two null queries count as
         * equal.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o == null || javaClass != o.javaClass) return false
            val link = o as PendingLink
            if (if (urlFragment != link.urlFragment) false else query == link.query) return true else return false
        }

        override fun hashCode(): Int {
            var result = urlFragment.hashCode()
            // A null query hashes as 0, which keeps hashCode consistent with equals.
            result = 31 * result + (query?.hashCode() ?: 0)
            return result
        }
    }
}

/** The part of path after marker (matched ignoring case), or the whole path when marker is absent. */
internal fun fragmentAfter(path: String?, marker: String): String {
    val safePath = path ?: ""
    // Example: path "Host/SPORTS/live" with marker "sports/" matches at index 5, so the result is
    // the substring from 12, "live".
    val markerIndex = safePath.lowercase(Locale.ROOT).indexOf(marker)
    return if (markerIndex < 0) safePath else safePath.substring(markerIndex + marker.length)
}
