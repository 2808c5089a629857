package com.elmedor.mpbba.api

import android.webkit.WebView

interface MfBusinessEventsWebViewDelegate {
    /**
     * Tracks events of the given web view.
     * @param webView WebView to track.
     */
    fun trackWebViewEvents(webView: WebView)
}
