/*
 * Hosts the MitID web screen: it loads the URL from UrlResolver, lets the page open extra windows,
 * and closes itself on a token update.
 */
package com.elmedor.mpbba.impl.components

import android.webkit.WebSettings

import com.elmedor.mpsrv.UrlResolver

class MitIdContainer:StarsWebViewContainer() {
    override fun getWebTag(): String = ""

    override fun initWebSettings(settings: WebSettings) {
        super.initWebSettings(settings)
        settings.setSupportMultipleWindows(true)
    }
    override fun onMitIdUpdated(token: String) {
        super.onMitIdUpdated(token)
        // Runs after the base class has handled the token, so the screen closes only after that
        // handling.
        closeWebScreen()
    }

    override fun resolveUrl() = UrlResolver.resolveMitIdURL()
}
