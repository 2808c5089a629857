/*
 * Detaches a WebView's chrome client and key listener, stops loading and shows a blank page; a
 * null view is ignored.
 */
package com.elmedor.mpbba.impl.utils

import android.webkit.WebView

object WebViewHelper {

    @JvmStatic
    fun destroyWebView(webView: WebView?) {
        webView?.apply {
            this.webChromeClient = null
            this.setOnKeyListener(null)
            this.stopLoading()

            loadUrl("about:blank")
        }
    }
}
