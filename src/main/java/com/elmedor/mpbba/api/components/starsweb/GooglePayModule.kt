/*
 * Bridges Google Pay to the web layer under ModelNames.googlePay. The web functions
 * checkAvailability and requestPayment pass their second argument to GooglePayApi. Its delegate
 * callbacks come back to the web as either a property update or a dispatched event. Payment
 * results arrive later through the GOOGLE_PAY_RESPONSE notification, which is registered at
 * construction and removed in destroy, and are handed to googlePayApi.payResult. The "supported"
 * property is computed once, when properties are built. "availableForPayment" starts false and
 * changes only when onAvailability fires.
 */
package com.elmedor.mpbba.api.components.starsweb

import android.app.Activity
import com.elmedor.mpbba.impl.utils.GooglePayApi
import com.elmedor.mpbba.impl.utils.Notifications
import com.elmedor.mpsrv.Logger

class GooglePayModule : BaseStarsWebModule() {

    /**
     * Unpacks the result code and intent data from the notification bundle; with a null bundle,
     * both arguments passed to payResult are null.
     */
    private val googlePayNotificationListener: Notifications.Listener =
        Notifications.Listener { bundle, fragment ->
            googlePayApi.payResult(
                bundle?.getInt("RESULT_CODE_KEY"),
                bundle?.getParcelable("INTENT_DATA_KEY")
            )
        }

    init {
        Notifications.addListener(Notifications.NotificationType.GOOGLE_PAY_RESPONSE, googlePayNotificationListener)
    }

    private val googlePayApi = GooglePayApi(object : GooglePayApi.Delegate {
        // Null when there is no visual interface or its context is not an Activity.
        override val activity: Activity?
            get() = (webComponentVisualInterface()?.visualInterfaceContext as? Activity)?.run { this }

        override fun onAvailability(result: GooglePayApi.Result) {
            Logger.log(false, "GooglePay.onAvailability() ${result.name}")
            // Availability becomes true only for SUCCESS; every other result sets the property to
            // false and signals "googlePayUpdated".
            updateProperty(
                availableForPaymentProperty,
                StarsWebProperties.BooleanProperty(result == GooglePayApi.Result.SUCCESS),
                "googlePayUpdated"
            )
        }

        override fun onPayResult(result: GooglePayApi.Result, description: String?) {
            Logger.log(false, "GooglePay.onAvailability() ${result.name}")
            // The description, which may be null, is sent to the web as the payload of the
            // "googlePayPaymentResponse" event.
            dispatchEventToStars("googlePayPaymentResponse", description)
        }
    })

    override fun objectName() = ModelNames.googlePay

    override fun version() = "1.1"

    override fun buildFunctions(functions: MutableMap<String, StarsWebFunction>) {
        super.buildFunctions(functions)
        functions.putAll(
            mapOf(
                "checkAvailability" to ::checkAvailability,
                "requestPayment" to ::requestPayment
            )
        )
    }

    override fun buildProperties(properties: MutableMap<String, StarsWebProperties.Property>) {
        super.buildProperties(properties)
        properties.putAll(
            mapOf(
                "supported" to StarsWebProperties.BooleanProperty(googlePayApi.googlePaySupported()),
                availableForPaymentProperty to StarsWebProperties.BooleanProperty(false)
            )
        )
    }

    /**
     * Needs at least two arguments and passes on only args[1]; an array of size 1 returns false
     * and calls nothing.
     */
    fun checkAvailability(trxID: String, args: Array<String>): Boolean {
        return if (args.size > 1) {
            googlePayApi.checkAvailability(args[1])
            true
        } else {
            false
        }
    }

    fun requestPayment(trxID: String, args: Array<String>): Boolean {
        return if (args.size > 1) {
            googlePayApi.requestPay(args[1])
            true
        } else {
            false
        }
    }

    override fun destroy() {
        super.destroy()
        Notifications.removeListener(Notifications.NotificationType.GOOGLE_PAY_RESPONSE, googlePayNotificationListener)
    }

    override fun detachFromActivity() {
        googlePayApi.detachFromActivity()
    }

    companion object {
        /**
         * buildProperties and the availability update share this key, so both address the same
         * property entry.
         */
        val availableForPaymentProperty = "availableForPayment"
    }
}
