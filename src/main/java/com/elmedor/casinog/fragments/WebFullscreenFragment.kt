/*
 * Full-screen web screen with a close button and no navigation bar. Its JavaScript bridge is bound
 * to the web view from onViewCreated to onDestroyView. The bridge intercepts "leave" calls with a
 * non-empty first parameter, and when that parameter is "accepted" and a request code is set, it
 * reports an accepted-leave dialog event. All other calls go to the default bridge handling.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.View
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.DialogEventService
import com.elmedor.appupdate.MfWebBridge
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.impl.utils.WebViewHelper

class WebFullscreenFragment : WebScreenFragment() {

    private val jsCallBackProcessor: MfWebBridge = object : MfWebBridge() {
        override fun onPostMethod(methodName: String, params: Array<String>?): Boolean {
            return if (methodName == "leave" && params != null && params.isNotEmpty() && StringUtils.isNonEmptyString(params[0])) {
                val event = params[0]
                // A request code of -1 means no event is sent.
                if (requestCode != -1 && event == "accepted") {
                    DialogEventService.notifyDialogEvent(requestCode, "EVENT_LEAVE_ACCEPTED")
                }
                // Any leave call with a non-empty first parameter counts as handled, even when no
                // event was sent.
                true
            } else {
                super.onPostMethod(methodName, params)
            }
        }
    }

    override fun showsCloseButton(): Boolean = true

    override fun getNavigationBarDelegate(): NavigationBarDelegate? = null

    override fun onDestroyView() {
        // Unbound before the web view is destroyed so the bridge keeps no reference to it.
        jsCallBackProcessor.bindWebView(null)
        WebViewHelper.destroyWebView(webView)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        jsCallBackProcessor.bindWebView(webView)
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String, screenName: String, callerId: Int = -1): WebFullscreenFragment {
            // callerId defaults to -1, and the bridge skips notifying when the request code is -1.
            return WebScreenFragment.putArgumentsWithCode(WebFullscreenFragment(), url, null, screenName, callerId) as WebFullscreenFragment
        }
    }
}
