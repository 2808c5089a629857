/*
 * Adds an ooac=1 marker to web URIs, builds a WebViewClient that reroutes navigations and reports
 * page-load failures, and shares URLs through the system chooser. The client passes every
 * navigation to handleUrl, which picks by scheme whether the URI goes to deep linking, an external
 * opener or mail handling. It returns true when the WebView must not load the URI itself. Every
 * overridden callback catches its throwables and reports them through WebViewUtils rather than
 * letting them escape. promptShareApp schedules navigator work that calls shareUrlAsText and then
 * records whether a share was attempted.
 */
package com.elmedor

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.elmedor.casinog.App
import com.elmedor.casinog.analytics.reporting.MfAppHealthClient
import com.elmedor.casinog.fragments.BaseFragment
import com.elmedor.casinog.views.MfWebViewClient
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.mf.deeplinks.MfDeepLinking
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.PlatformApplication
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpbba.impl.activities.BaseActivityImpl
import com.elmedor.mpsrv.api.StringUtils
import com.elmedor.mpsrv.impl.WebViewUtils
import java.util.Locale

object WebUtils {
    /**
     * Called by the client only when the page itself fails: a connect or host-lookup error, or an
     * HTTP error, whose URL equals the WebView's current URL.
     */
    interface ErrorCallback {
        fun onFailure()
    }

    @JvmStatic
    fun appendOoacParam(uri: Uri): Uri {
        // Any scheme beginning with "http", so both http and https; a null scheme counts as not
        // web.
        val isHttp = uri.scheme?.run { startsWith("http") } ?: false

        val host = StringUtils.safeToLowerCase(uri.host)

        return if (!host.contains("www.juegoseguro.es")
                && isHttp && !uri.isOpaque && TextUtils.isEmpty(uri.getQueryParameter("ooac"))) {
            uri.buildUpon()
                    .appendQueryParameter("ooac", "1")
                    .build()
        } else {
            uri
        }
    }

    @JvmStatic
    fun createWebViewClient(fragment: Fragment?, toggleVisibility: Boolean, callback: ErrorCallback?): MfWebViewClient {
        // The fragment must be a BaseFragment, because its screenName is read through a non-null
        // assertion that throws otherwise.
        return object : MfWebViewClient((fragment as? BaseFragment)!!.screenName) {
            /**
             * This overload only hides the view and never calls the failure callback; only the
             * legacy overload below and onReceivedHttpError do.
             */
            @TargetApi(21)
            override fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest, error: WebResourceError?) {
                try {
                    super.onReceivedError(webView, webResourceRequest, error)
                    if (toggleVisibility && webView != null) {
                        webView.visibility = View.GONE
                    }
                } catch (processed: Throwable) {
                    WebViewUtils.reportWebViewException(processed, "WebUtils.onReceivedError(WebView?, WebResourceRequest?, WebResourceError?)")
                }
            }

            @TargetApi(24)
            override fun shouldOverrideUrlLoading(webView: WebView?, webResourceRequest: WebResourceRequest): Boolean {
                try {
                    if (handleUrl(webView, webResourceRequest.url, fragment)) {
                        return true
                    }
                    return super.shouldOverrideUrlLoading(webView, webResourceRequest)
                } catch (processed: Throwable) {
                    WebViewUtils.reportWebViewException(processed, "WebUtils.shouldOverrideUrlLoading(WebView, WebResourceRequest)")
                    return false
                }
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                try {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    // Only connection and DNS failures count as load failures. Other codes just
                    // hide the view when toggling is on.
                    if (errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                        notifyFailure(view?.url, failingUrl)
                    }

                    if (toggleVisibility && view != null) {
                        view.visibility = View.GONE
                    }
                } catch (processed: Throwable) {
                    WebViewUtils.reportWebViewException(processed, "WebUtils.onReceivedError(WebView?, Int, String?, String?)")
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                try {
                    // The URL string is parsed defensively. handleUrl treats a null URI as
                    // unhandled, so the call falls through to the superclass.
                    if (handleUrl(view, UrlUtils.safeParseUri("WebUtils.shouldOverrideUrlLoading()", url), fragment)) {
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                } catch (processed: Throwable) {
                    WebViewUtils.reportWebViewException(processed, "WebUtils.shouldOverrideUrlLoading(WebView, String?)")
                    return false
                }
            }

            // Only report failures of the page itself, not of its sub-resources
            private fun notifyFailure(url: String?, failingUrl: String?) {
                if (url == failingUrl) {
                    callback?.onFailure()
                }
            }

            override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                try {
                    // Restoring visibility at the start of every load brings back a view hidden by
                    // an earlier error when it retries.
                    if (toggleVisibility && webView != null) {
                        webView.visibility = View.VISIBLE
                    }
                    super.onPageStarted(webView, url, favicon)
                } catch (processed: Throwable) {
                    WebViewUtils.reportWebViewException(processed, "WebUtils.onPageStarted()")
                }
            }

            @TargetApi(21)
            override fun onReceivedHttpError(webView: WebView, webResourceRequest: WebResourceRequest, webResourceResponse: WebResourceResponse?) {
                try {
                    // The request URL is turned into a string so it can be compared with the page
                    // URL, for example on a 404 for the main document.
                    notifyFailure(webView.url, webResourceRequest.url.toString())
                    super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse)
                } catch (processed: Throwable) {
                    WebViewUtils.reportWebViewException(processed, "WebUtils.onReceivedHttpError()")
                }
            }
        }
    }

    @JvmStatic
    fun promptShareApp() {
        val playStoreHelper = PlayStoreHelper
        // Nothing is scheduled or recorded unless this is a Play Store build, the platform has
        // started and the navigator flag is set.
        if (playStoreHelper.isPlayStoreBuild && PlatformApplication.getInstance().isStarted() && NavigatorFacade.instance.isNavigatorFlag) {
            NavigatorFacade.scheduleTaskDefault(object : Navigator.TaskActivityRunnable() {
                override fun run() {
                    var shared = false
                    val activity: Context? = activity
                    if (activity is BaseActivityImpl) {
                        shared = true
                        // Shares the store listing URL built from the running activity's package
                        // name.
                        shareUrlAsText(activity, "https://play.google.com/store/apps/details?id=${activity?.packageName}")
                    }
                    // shared is true whenever the activity is a BaseActivityImpl, even if
                    // shareUrlAsText then starts nothing.
                    MfAppHealthClient.withInstance { recordOutcome(AppHealthMetric.ShareApp, shared) }
                }
            })
        }
    }

    @JvmStatic
    fun shareUrlAsText(context: Context?, url: String) {
        // Invalid URLs are silently ignored.
        if (URLUtil.isValidUrl(url)) {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, url)
                type = "text/plain"
            }

            try {
                // The chooser is titled with the app name. It starts only when some activity can
                // take ACTION_SEND text/plain, and a null context does nothing.
                val sendIntent = Intent.createChooser(shareIntent, App.getInstance().appName)
                context?.packageManager?.also {
                    if (shareIntent.resolveActivity(it) != null) {
                        context.startActivity(sendIntent)
                    }
                }
            } catch (e: Exception) {
                // Failures here are recorded rather than thrown, for example when no activity is
                // found.
                CrashReporter.recordException(e)
            }
        }
    }

    /**
     * A null WebView or URI, or a null or blank scheme, gives false with nothing done.
     */
    fun handleUrl(webView: WebView?, uri: Uri?, fragment: Fragment?): Boolean {
        var didHandle = false
        if (webView != null && uri != null) {
            val scheme: String? = uri.scheme

            scheme?.run {
                if (!isBlank()) {
                    // Lowercasing makes HTTPS and https match alike. MfBuildConfig.SCHEME is
                    // compared with the lowercased value, so it only matches if it is itself
                    // lowercase.
                    val schemeL = scheme.lowercase(Locale.ROOT)

                    when (schemeL) {
                        MfBuildConfig.SCHEME -> {
                            MfDeepLinking.handleDeeplink(uri, fragment)
                            didHandle = true
                        }
                        "http", "https" -> {
                            // The original URL of the current entry is the reference host. Without
                            // one, the http(s) URI is left for the WebView to load.
                            val originalUrl = webView.originalUrl
                            originalUrl?.run {
                                if (!isBlank()) {

                                    val origHost = UrlUtils.safeParseUri("WebUtils.compatShouldOverrideUrlLoading()", originalUrl).host
                                            ?: ""
                                    val destHost = uri.host
                                    if (destHost != null && origHost.isNotEmpty() && !destHost.equals(origHost, ignoreCase = true)) {
                                        MfDeepLinking.openExternalUrl(uri.toString())
                                        didHandle = true
                                    }

                                    if (!didHandle) {
                                        val path = uri.path
                                        path?.apply {
                                            // Same-host PDFs also open externally. endsWith is
                                            // case-sensitive, so ".PDF" is not caught.
                                            if (endsWith(".pdf")) {
                                                MfDeepLinking.openExternalUrl(uri.toString())
                                                didHandle = true
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        "mailto" -> {
                            if (!uri.toString().isBlank()) {
                                MfDeepLinking.handleMailTo(uri.toString(), webView)
                                didHandle = true
                            }
                        }
                        else -> {
                            // Derives a scheme prefix by cutting the LICENSE suffix off SCHEME; if
                            // SCHEME does not end with it, the prefix is SCHEME itself.
                            val appSchemeName = MfBuildConfig.SCHEME.run {
                                val suffix = MfBuildConfig.LICENSE
                                if (endsWith(suffix)) substring(0, length - suffix.length) else this
                            }
                            // If the assertion reports an empty prefix, the URI is left unhandled.
                            if (SoftAssert.requireCondition(appSchemeName.isNotEmpty())) {
                                var newUri = uri
                                // Schemes starting with the prefix are rewritten to SCHEME, so
                                // scheme variants reach the same deep-link handling.
                                if (schemeL.startsWith(appSchemeName)) {
                                    newUri = uri.buildUpon().scheme(MfBuildConfig.SCHEME).build()
                                }

                                // Any other scheme, rewritten or not, goes to deep linking and
                                // counts as handled.
                                newUri?.run {
                                    MfDeepLinking.handleDeeplink(this, fragment)
                                    didHandle = true
                                }
                            }
                        }
                    }

                    // Logs the result for every URI with a non-blank scheme.
                    MfLogger.infoLog(this@WebUtils) {
                        "Mf - lobby - urlLoading - didHandle:" +
                                "$didHandle, for '$schemeL', host '${uri.host}' inspection"
                    }
                }
            }
        }
        return didHandle
    }
}
