package com.elmedor

import android.net.Uri
import com.elmedor.appupdate.MfRAMService

/**
 * Links for the ISP sports lobby: a link whose path holds "isp/" is queued as a URL fragment, and
 * while ISP is active it also takes the bet slip tabs.
 */
object IspLinkHub : SportsLinkHub() {
    override val pathMarker: String = "isp/"

    override fun toUrlFragment(path: String?): String = fragmentAfter(path, pathMarker)

    override fun onDeepLinkError(e: Exception?, uri: Uri?) {
        CrashReporter.logException(e, "IspLinkHub - $uri")
    }

    @JvmStatic
    fun handleDeepLink(uri: Uri): Boolean = tryHandleUri(uri)

    /** Queues the tab for the ISP lobby when ISP is active; false leaves it to DeepLinkHub. */
    @JvmStatic
    fun handle(tab: String): Boolean {
        if (!MfRAMService.getInstance().isIspActive) return false
        enqueueDeepLink(tab, null)
        return true
    }
}
