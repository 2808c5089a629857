package com.elmedor

import com.elmedor.casinog.App
import com.elmedor.mpbba.impl.components.StarsWebViewContainer

/**
 * Web container of the sports (ISP) lobby tab. A deep link waiting in the app is handled when the
 * tab asks for it.
 */
class IspWebViewContainer : StarsWebViewContainer(), WebViewProvider {
    fun handleDeepLink() {
        App.getInstance().processDeepLink()
    }
}
