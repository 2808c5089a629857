package com.elmedor

import android.net.Uri

/**
 * Sports web links: a link whose path holds "sportsbook/" is queued as a URL fragment for the
 * sports lobby.
 */
object UrlFragmentNotifier : SportsLinkHub() {
    @JvmStatic
    val instance: UrlFragmentNotifier
        get() = this

    override val pathMarker: String = "sportsbook/"

    override fun toUrlFragment(path: String?): String = fragmentAfter(path, pathMarker)

    override fun onDeepLinkError(e: Exception?, uri: Uri?) {
        CrashReporter.logException(e, "UrlFragmentNotifier - $uri")
    }

    @JvmStatic
    fun handleDeepLink(uri: Uri): Boolean = tryHandleUri(uri)

    /** Queues the URI's path and query for the sports lobby, whatever its path holds. */
    @JvmStatic
    fun onUrlFragment(uri: Uri) = enqueueDeepLink((uri.host ?: "") + (uri.path ?: ""), uri.query)
}
