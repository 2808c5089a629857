package com.elmedor

import com.elmedor.appupdate.MfStarsCRM
import com.elmedor.mpbba.impl.components.StarsWebViewContainer
import com.elmedor.mpsrv.Error

/**
 * Builds the web view container of a CRM zone view: the zone name is resolved to its url through
 * MfStarsCRM on each load. viewKey and deferSizing only concern the holder view.
 */
object WebViewContainerFactory {

    @JvmStatic
    fun create(zone: String, viewKey: String, deferSizing: Boolean, onReady: () -> Unit): StarsWebViewContainer =
        ZoneWebViewContainer(zone, onReady)

    /**
     * An empty zone loads nothing; a failed resolution leaves the page as it is. onReady runs each
     * time the page reports Stars ready.
     */
    private class ZoneWebViewContainer(
        private val zone: String,
        private val onReady: () -> Unit
    ) : StarsWebViewContainer() {

        override fun loadUrl() {
            if (zone.isEmpty()) return
            MfStarsCRM.getInstance().requestZone(zone, object : RequestCallback {
                override fun callback(obj: Any?, result: Any?, error: Error?) {
                    if (error == null && result is String) {
                        setUrl(result)
                    }
                }
            })
        }

        override fun onStarsReadyCallback() {
            super.onStarsReadyCallback()
            onReady()
        }
    }
}
