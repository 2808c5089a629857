/*
 * Once a navigator action completes, parses the stored url with UrlUtils.safeParseUri, tagged
 * "MfBuyInFragment", and passes the result to MfDeepLinking.handleDeeplink with a null second
 * argument.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.mf.deeplinks.MfDeepLinking
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.utils.UrlUtils

class MfBuyInOpenUrlListener internal constructor(private val url: String) : Navigator.OnCompletedListener {

    override fun onCompleted(pActionResult: Navigator.ActionResult) {
        MfDeepLinking.handleDeeplink(UrlUtils.safeParseUri("MfBuyInFragment", url), null)
    }

}
