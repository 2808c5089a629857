/*
 * Opens the Plaid flow through a presentation request and reports its closing to the web as a
 * "plaidclosed" event. The plaidOpened flag links the two steps. open sets it, and the
 * PLAID_CLOSED listener dispatches only while it is set and then clears it. The listener is
 * registered at construction and removed in destroy. As a result, closes not preceded by open are
 * ignored, and each open yields at most one event.
 */
package com.elmedor.mpbba.api.components.starsweb

import android.os.Bundle
import com.elmedor.mpbba.impl.utils.Notifications

class PlaidModule : BaseStarsWebModule() {

    companion object {
        const val PLAID_BUNDLE_RESULT_KEY = "PLAID_BUNDLE_RESULT"
    }

    private var plaidOpened: Boolean = false

    @Suppress("RedundantLambdaArrow")
    private val plaidNotificationListener: Notifications.Listener =
        Notifications.Listener { bundle, fragment ->
            if(plaidOpened) {
                dispatchEventToStars("plaidclosed", bundle?.getString(PLAID_BUNDLE_RESULT_KEY))
                plaidOpened = false
            }
        }

    init {
        Notifications.addListener(Notifications.NotificationType.PLAID_CLOSED, plaidNotificationListener)
    }

    override fun objectName(): String = ModelNames.plaid

    override fun buildFunctions(functions: MutableMap<String, StarsWebFunction>) {
        super.buildFunctions(functions)
        functions.putAll(
            mapOf(
                "open" to ::open
            )
        )
    }

    /**
     * Always returns true; a missing link token in args[1] is only logged and leaves plaidOpened
     * unchanged.
     */
    private fun open(trxID: String, args: Array<String>): Boolean {
        if (args.size > 1) {
            val bundle = Bundle()
            bundle.putString("PARAMS_KEY", args[1])
            plaidOpened = true
            getWebContainer()?.notifyPresentationRequest(Notifications.PresentationActions.OPEN_PLAID, bundle, true)
        } else {
            getWebContainer()?.webLog(false, "PlaidModule.open()", "Plaid link token is missing")
        }
        return true
    }

    override fun destroy() {
        super.destroy()
        Notifications.removeListener(Notifications.NotificationType.PLAID_CLOSED, plaidNotificationListener)
    }
}
