/*
 * Keeps a short description of each registered web view and publishes all the descriptions, one
 * per line, as the custom log key "WebViews". Views are held through weak references, each mapped
 * to a description that starts as "empty". updateData rewrites the matching entry, and finalize
 * schedules that entry's removal on the application's post queue. Both drop entries for collected
 * views and then log the full set. Failures are caught and sent to the application's error
 * reporter instead of being thrown.
 */
package com.elmedor.mpsrv.api

import android.webkit.WebView
import com.elmedor.mpsrv.impl.SrvApplicationImpl
import com.elmedor.mpsrv.impl.WebViewUtils
import java.lang.ref.WeakReference

object WebViewLogger {

    private const val MAX_SIZE_PER_ENTRY = 60
    private const val EMPTY = "empty"
    private const val HTTPS = "https://"
    private const val ABOUT_BLACK = "about:blank"

    /**
     * WeakReference does not override equals, so an entry can only be found by scanning the keys
     * and comparing get(). Registering the same view twice adds two entries.
     */
    private val allWebViews = HashMap<WeakReference<SrvWebViewClient.SrvWebView>, String>()


    @JvmStatic
    fun registerWebView(srvWebView: SrvWebViewClient.SrvWebView) {
        try {
            allWebViews[WeakReference(srvWebView)] = EMPTY
        } catch (t: Throwable) {
            reportException(t)
        }
    }

    @JvmStatic
    fun finalize(srvWebView: SrvWebViewClient.SrvWebView) {
        SrvApplicationImpl.getInstance().post {
            removeWebView(srvWebView)
        }
    }

    /**
     * An https URL is passed through safeToLogUrl, stripped of its scheme and cut to 60
     * characters. Other content reports only its length, so a 1200-character page gives "data -
     * size 1200". Null or empty input, or a null sanitized URL, yields "empty".
     */
    private fun composeWebViewDescription(text: String?, isUrl: Boolean): String {
        try {
            text?.takeIf {
                it.isNotEmpty()
            }?.let {
                if (isUrl) {
                    var srvText: String? = it

                    if (it.startsWith(HTTPS)) {
                        srvText = WebViewUtils.safeToLogUrl(it).let {
                            it?.replace(HTTPS, "")
                        }
                    }

                    srvText?.let {
                        return it.substring(0, Math.min(it.length, MAX_SIZE_PER_ENTRY))
                    }
                } else {
                    return "data - size ${it.length}"
                }
            }
        } catch (t: Throwable) {
            reportException(t)
        }

        return EMPTY
    }

    private fun removeWebView(srvWebView: SrvWebViewClient.SrvWebView) {
        try {
            var wrToMove: WeakReference<SrvWebViewClient.SrvWebView>? = null

            for (keyWebView in allWebViews.keys) {
                if (keyWebView.get() == srvWebView){
                    wrToMove = keyWebView
                }
            }

            wrToMove?.let {
                allWebViews.remove(it)
            }
            // Also drops entries whose views have been garbage-collected since the last update.
            allWebViews.keys.removeAll { it.get() == null }

            var sumString = StringBuilder()

            for (value in allWebViews.values) {
                sumString.append(value)
                sumString.append("\n")
            }

            logKey(sumString)
        } catch (t: Throwable) {
            reportException(t)
        }
    }

    @JvmStatic
    fun updateData(view: WebView, data: String?, isUrl: Boolean) {
        try {
            val forDelete = HashSet<WeakReference<SrvWebViewClient.SrvWebView>>()

            var sumString = StringBuilder()

            for (keyWebView in allWebViews.keys) {
                if (keyWebView.get() == null){
                    forDelete.add(keyWebView)
                    continue
                }

                if (keyWebView.get() === view) {
                    val old = allWebViews[keyWebView]

                    // Registration always stores "empty", so old is non-null and in practice only
                    // an https URL or about:blank replaces a description. A null value or a
                    // non-https value keeps the current text.
                    if (old !=null
                            && (data==null || !data.startsWith(HTTPS))
                            && ABOUT_BLACK != data) {
                        //do not update
                    } else {
                        allWebViews[keyWebView] = composeWebViewDescription(data, isUrl)
                    }

                }
                sumString.append(allWebViews[keyWebView])
                sumString.append("\n")
            }

            // Cleared keys are removed after the loop, because removing from the map while
            // iterating its keys would throw ConcurrentModificationException.
            for (wr in forDelete) {
                allWebViews.remove(wr)
            }

            logKey(sumString)
        } catch (t: Throwable) {
            reportException(t)
        }
    }

    private fun logKey(sumString: StringBuilder) {
        SrvApplicationImpl.getInstance().onLogCustomKey("WebViews", sumString.toString())
    }

    private fun reportException(t: Throwable) {
        SrvApplicationImpl.getInstance().onReportError("WebViewLogger error", t)
    }

}
