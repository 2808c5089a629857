/*
 * A WebView that records its last URL, chrome client and MfWebViewClient. While it is attached, a
 * Configuration listener reloads lastUrl when the connection resumes and that client reports the
 * page did not load successfully. The two plain constructors install a default client that records
 * each page start as an exception, and setWebViewClient soft-asserts that every client is an
 * MfWebViewClient. The listener exists only between attach and detach.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elmedor.CrashReporter
import com.elmedor.SoftAssert
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.api.SrvWebViewClient
import com.elmedor.mpsrv.impl.WebViewUtils

open class MfWebView : SrvWebViewClient.SrvWebView {
    private var connectionListener: Configuration.Listener? = null
    var hasCrashed: Boolean = false
    /**
     * Stays empty until loadUrl is called, and while it is empty a connection resume reloads
     * nothing.
     */
    var lastUrl: String = ""
    var lastWebChromeClient: WebChromeClient? = null
    var lastWebViewClient: MfWebViewClient? = null
    var webViewCrashListener: WebViewCrashListener? = null

    constructor(context: Context?) : super(context) {
        setDefaultWebViewClient()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        setDefaultWebViewClient()
    }

    /**
     * The overridden setters already record both clients, so the explicit assignments store the
     * same values again.
     */
    constructor(context: Context?, id: Int, chromeClient: WebChromeClient?, mfWebView: MfWebViewClient, javascript: Boolean) : super(context) {
        setId(id)
        setWebChromeClient(chromeClient)
        this.lastWebChromeClient = chromeClient
        setWebViewClient(mfWebView)
        this.lastWebViewClient = mfWebView
        getSettings().setJavaScriptEnabled(javascript)
    }

    private fun setDefaultWebViewClient() {
        setWebViewClient(MfWebView.Companion.createDefaultClient())
    }

    override fun loadUrl(url: String) {
        lastUrl = url
        super.loadUrl(url)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reloads the last page once the connection resumes if it did not load successfully
        connectionListener = object : Configuration.Listener() {
            override fun onConnectionResume() {
                val client = lastWebViewClient
                // Example: with lastUrl set and a client whose page failed, a resume reloads it.
                // With lastUrl empty or no recorded client, it does nothing.
                if (lastUrl.length > 0 && client != null && !client.isPageLoadingSuccessful()) {
                    loadUrl(lastUrl)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // delete() is called on the listener and the field is cleared, so the next attach builds a
        // new one.
        connectionListener?.delete()
        connectionListener = null
        super.onDetachedFromWindow()
    }

    override fun setWebChromeClient(client: WebChromeClient?) {
        this.lastWebChromeClient = client
        super.setWebChromeClient(client)
    }

    override fun setWebViewClient(client: WebViewClient) {
        // The client is recorded only when checkCondition returns true. Otherwise
        // lastWebViewClient keeps its earlier value, yet the new client is still installed below.
        if (SoftAssert.checkCondition(
                        client is MfWebViewClient,
                        "Default WebViewClient used, please switch to MfWebViewClient"
                )
        ) {
            this.lastWebViewClient = client as MfWebViewClient
        }
        super.setWebViewClient(client)
    }

    /**
     * Every page start is logged and recorded with the URL passed through safeToLogUrl before
     * normal handling continues. Any Throwable raised inside is reported instead of propagating.
     */
    class DefaultWebViewClient : MfWebViewClient(null) {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            try {
                val throwable = Throwable("Default WebClient used " + WebViewUtils.safeToLogUrl(url))
                SoftAssert.logDebug(
                        "Using a default WebViewClient which is not recommended, " + "please create a concrete WebViewClient or use a default from WebUtils.",
                        throwable
                )
                CrashReporter.recordException(throwable)
                super.onPageStarted(view, url, favicon)
            } catch (t: Throwable) {
                WebViewUtils.reportWebViewException(t, "MfWebView.onPageStarted()")
            }
        }
    }

    interface WebViewCrashListener {
        fun webViewHasCrashed()
    }

    companion object {
        /**
         * A new DefaultWebViewClient instance is created on each call.
         */
        fun createDefaultClient(): MfWebViewClient {
            return MfWebView.DefaultWebViewClient()
        }
    }
}
