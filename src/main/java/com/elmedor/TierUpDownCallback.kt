/*
 * Handles the tier up/down HTTP result. Failures are reported through the app. A response body is
 * stored in the bundle together with a show-title flag, and the bundle is passed on as a request
 * to open the tier screen.
 */
package com.elmedor

import retrofit2.Response
import android.os.Bundle
import com.elmedor.casinog.App
import com.elmedor.mpbba.impl.utils.Notifications

class TierUpDownCallback(private val bundle: Bundle) : ResponseCallback<String?> {
    override fun onFailure(call: HttpCall<String?>, throwable: Throwable) {
        App.getInstance().onReportError("TierUpDownClient failed for ${call.request()}", throwable)
    }

    override fun onResponse(call: HttpCall<String?>, response: Response<String?>) {
        // A null body stores null under the payload key, replacing the payload the request sent.
        bundle.putString("RamScreen_PAYLOAD", response.body())
        bundle.putBoolean("StarsWebFragmentImpl_SHOW_TITLE", true)
        Notifications.notifyPresentationRequest(
            Notifications.PresentationActions.OPEN_TIER_UP_DOWN,
            bundle,
            null
        )
    }
}
