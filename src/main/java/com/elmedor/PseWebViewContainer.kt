package com.elmedor

import com.elmedor.casinog.App
import com.elmedor.mpbba.impl.components.StarsWebViewContainer

/**
 * Web container of the PSE lobby tab. A deep link waiting in the app is handled when the
 * tab asks for it.
 */
class PseWebViewContainer : StarsWebViewContainer(), WebViewProvider {
    fun handleDeepLink() {
        App.getInstance().processDeepLink()
    }
}
