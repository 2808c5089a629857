/*
 * Shows a category info page in the inherited web view and replaces its client in onViewCreated.
 * The new client sets pageLoading when a page starts and clears it before calling onPageLoaded
 * when it ends, and both link callbacks send URLs through shouldHandleUri before the base client.
 * Mail links go to mail handling, links that leave the host or path of the fragment's own URL open
 * externally, and the rest load in place. Each callback catches any Throwable and reports it
 * rather than letting it reach the web view.
 */
package com.elmedor.casinog.fragments

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.elmedor.SoftAssert
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.MfWebViewClient
import com.elmedor.mf.deeplinks.MfDeepLinking
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpsrv.impl.WebViewUtils

class MfCategoryInfoWebFragment : WebScreenFragment() {
    override fun onResume() {
        super.onResume()
        // Publishes the screen on every resume, not just the first.
        gaiPublishScreen()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Without a web view, no client is installed.
        webView?.let { wv ->
            wv.webViewClient =
                object : MfWebViewClient(gaiScreenName()) {
                    override fun onPageStarted(
                        view: WebView?,
                        url: String?,
                        favicon: Bitmap?
                    ) {
                        try {
                            super.onPageStarted(view, url, favicon)
                            // Set only after the base call returns, so an exception there leaves
                            // the flag unchanged.
                            pageLoading = true
                        } catch (t: Throwable) {
                            WebViewUtils.reportWebViewException(t, "MfCategoryInfoWebFragment.onPageStarted()")
                        }
                    }

                    override fun onPageFinished(
                        view: WebView,
                        url: String?
                    ) {
                        try {
                            super.onPageFinished(view, url)
                            pageLoading = false
                            // onPageLoaded runs after the flag is cleared, so it sees the page as
                            // done.
                            onPageLoaded()
                        } catch (t: Throwable) {
                            WebViewUtils.reportWebViewException(t, "MfCategoryInfoWebFragment.onPageFinished()")
                        }
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        url: String?
                    ): Boolean {
                        try {
                            // A null URL is parsed as an empty string; the base client is asked
                            // only when shouldHandleUri returns false.
                            return shouldHandleUri(
                                view,
                                UrlUtils.safeParseUri(
                                    "MfCategoryInfoWebFragment.shouldOverrideUrlLoading()",
                                    StringUtils.nullToEmpty(url)
                                )
                            ) || super.shouldOverrideUrlLoading(view, url)
                        } catch (t: Throwable) {
                            WebViewUtils.reportWebViewException(
                                t,
                                "MfCategoryInfoWebFragment.shouldOverrideUrlLoading(WebView, String?)"
                            )
                            // Returning false lets the web view load the URL itself.
                            return false
                        }
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: WebResourceRequest
                    ): Boolean {
                        try {
                            // Applies the same routing for the request-based overload, using the
                            // request's own URI.
                            return shouldHandleUri(view, request.url) || super.shouldOverrideUrlLoading(view, request)
                        } catch (t: Throwable) {
                            WebViewUtils.reportWebViewException(
                                t,
                                "MfCategoryInfoWebFragment.shouldOverrideUrlLoading(WebView, WebResourceRequest)"
                            )
                            return false
                        }
                    }

                    // Mail links and links outside the loaded page's path are handed to deep linking.
                    private fun shouldHandleUri(
                        view: WebView,
                        uri: Uri
                    ): Boolean {
                        // A null URI or scheme becomes an empty string, which skips the mail
                        // branch.
                        val schema = StringUtils.nullToEmpty(if (SoftAssert.checkAllNotNull(uri)) uri.scheme else null)
                        if (schema.startsWith("mailto")) {
                            MfDeepLinking.handleMailTo(uri.toString(), webView)
                            return true
                        } else {
                            val path = StringUtils.nullToEmpty(uri.path)
                            // The base is the URL this fragment was opened with, not the page
                            // currently shown.
                            val baseUri =
                                UrlUtils
                                    .safeParseUri(
                                        "MfCategoryInfoWebFragment.compatShouldOverrideUrlLoading()",
                                        StringUtils.nullToEmpty(this@MfCategoryInfoWebFragment.url)
                                    )
                            val basePath = StringUtils.nullToEmpty(baseUri.path)
                            // Hosts are compared case-insensitively, and two missing hosts count
                            // as the same host.
                            val sameHost =
                                StringUtils.nullToEmpty(uri.host).equals(StringUtils.nullToEmpty(baseUri.host), ignoreCase = true)
                            // The link must be on the same host and its path must equal the base
                            // path or lie under it by whole segments. With base "/help/cat",
                            // "/help/cat/faq" stays in the view, while "/help/category" and
                            // "/promo" open externally. An empty base path keeps every link on
                            // the same host.
                            return if (sameHost &&
                                (basePath.isEmpty() || path == basePath || path.startsWith(basePath.trimEnd('/') + "/"))
                            ) {
                                // Returning false keeps the link in this web view. With base
                                // "/help/", the prefix is "/help/", so "/help/x" stays while
                                // "/help" alone opens externally, since it neither equals the base
                                // nor starts with the prefix.
                                false
                            } else {
                                MfDeepLinking.openExternalUrl(uri.toString())
                                true
                            }
                        }
                    }
                }
        }
    }

    companion object {
        /**
         * Builds the fragment through putArgumentsWithCode with code -1 and returns it typed as
         * WebScreenFragment.
         */
        fun newInstance(
            url: String,
            title: String?,
            gaiScreenName: String
        ): WebScreenFragment =
            putArgumentsWithCode(
                MfCategoryInfoWebFragment(),
                url,
                title,
                gaiScreenName,
                -1
            ) as WebScreenFragment
    }
}
