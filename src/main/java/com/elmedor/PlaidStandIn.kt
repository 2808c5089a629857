package com.elmedor

import android.app.Activity
import com.elmedor.library.delegate.PlaidDelegate

/**
 * Stand-in for the Plaid Link SDK, which is not part of this build: no Plaid screen exists, so
 * opening Plaid only logs the request.
 */
class PlaidStandIn : PlaidDelegate {

    override fun isPlaidActivity(activity: Activity): Boolean = false

    override fun openPlaid(parentActivity: Activity, linkToken: String) {
        MfLogger.debugLog(this) { "openPlaid: Plaid Link is not available" }
    }
}
