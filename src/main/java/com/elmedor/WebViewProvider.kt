package com.elmedor

import android.webkit.WebView

/**
 * A web view container that can hand out its web view, or null before it has one.
 */
interface WebViewProvider {
    fun getWebView(): WebView?
}
