/*
 * Wraps the Google Pay Wallet client for one delegate: it checks whether payment is possible and
 * starts payment requests, reporting each outcome to the delegate as a Result. Request JSON
 * strings are parsed into IsReadyToPayRequest or PaymentDataRequest, and a PaymentsClient is built
 * from the delegate's activity, using the production wallet only when the configuration is
 * PYRE_PR. requestPay hands the wallet task to AutoResolveHelper with request code 1002, so the
 * host activity must pass the matching activity result to payResult. Failures are described by a
 * small JSON object holding the result name and a status code.
 */
package com.elmedor.mpbba.impl.utils

import android.app.Activity
import android.content.Intent

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.elmedor.mpbba.api.PlatformApplication
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.Logger
import com.elmedor.mpsrv.PYREnvironment

import org.json.JSONObject

/**
 * The delegate supplies the activity and receives the availability and payment callbacks.
 */
class GooglePayApi(
    val delegate: Delegate
) {

    // result of a request
    enum class Result {
        /**
         * SUCCESS and GOOGLE_PAY_UNAVAILABLE answer availability checks; the PAYMENT_ values and
         * NOT_CONNECTED_TO_ACTIVITY answer pay requests, and GOOGLE_PAY_UNAVAILABLE is also used
         * there when no client can be obtained.
         */
        SUCCESS, GOOGLE_PAY_UNAVAILABLE, NOT_CONNECTED_TO_ACTIVITY, PAYMENT_SUCCESS, PAYMENT_FAILURE, PAYMENT_CANCELED
    }

    companion object {
        /**
         * Status code written into failure JSON when no wallet status is available.
         */
        const val generalFailureCode = -1
    }

    /**
     * Checks Google Play services only, not Wallet readiness; returns false when the application
     * context is null.
     */
    fun googlePaySupported(): Boolean {
        return PlatformApplication.getInstance().applicationContext?.let {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(it) == ConnectionResult.SUCCESS
        } ?: false
    }



    interface Delegate {
        /**
         * May be null; checkAvailability and requestPay then report a failure Result to the
         * delegate instead of building a client.
         */
        val activity : Activity?

        fun onAvailability(result: Result)
        /**
         * description is the payment data JSON on success, otherwise a failure JSON with result
         * and statusCode.
         */
        fun onPayResult(result: Result, description: String?)
    }



    // general lifecycle methods

    private var paymentsClient: PaymentsClient? =  null
    private fun paymentEnvironment() : Int {
        // Every environment other than PYRE_PR, including unexpected ones, gets the test wallet.
        return if(Configuration.getEnvironment() == PYREnvironment.PYRE_PR)
            WalletConstants.ENVIRONMENT_PRODUCTION
        else
            WalletConstants.ENVIRONMENT_TEST
    }
    private fun getPaymentsClient() : PaymentsClient? {

        if(paymentsClient != null){
            return paymentsClient
        }

        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(paymentEnvironment()).build()

        val activity = delegate.activity
        // Without an activity no client can be built, so this logs and returns the field, which is
        // null here because the check above fell through.
        if(activity == null) {
            if (paymentsClient == null) {
                Logger.log(
                    false,
                    "GooglePay could not createPaymentsClient()"
                )
            }
            return paymentsClient
        }
        else {
            return Wallet.getPaymentsClient(activity, walletOptions)
        }
    }
    fun detachFromActivity() {
        // Clears the field so no client is held after the activity goes away.
        paymentsClient = null
    }



    // availability methods

    private fun availabilityOnCompletedListener() : (Task<Boolean>) -> Unit {
        // Each call builds a fresh listener that maps the task's Boolean to SUCCESS or
        // GOOGLE_PAY_UNAVAILABLE.
        return {
            task ->

            val result =
                try{
                    val success = task.getResult(ApiException::class.java)
                    // A null task result counts as not ready.
                    success ?: false
                } catch (e: ApiException){
                    // An ApiException is logged and treated as not ready rather than rethrown.
                    LogUtils.logExceptionWithMessage(
                        false,
                        "GooglePay.checkAvailability() failed", e
                    )
                    false
                }

            val libResult = if(result) Result.SUCCESS else Result.GOOGLE_PAY_UNAVAILABLE
            delegate.onAvailability(result = libResult)
        }
    }

    fun checkAvailability(checkAvailabilityRequest: String) {
        val paymentsClient = getPaymentsClient()
        // A null parsed request, like a missing client, reports GOOGLE_PAY_UNAVAILABLE
        // immediately.
        val request : IsReadyToPayRequest? = IsReadyToPayRequest.fromJson(checkAvailabilityRequest)
        if(paymentsClient != null && request != null) {
            // The delegate is called asynchronously once the wallet task completes.
            paymentsClient.isReadyToPay(request).addOnCompleteListener(OnCompleteListener<Boolean> { task ->
                availabilityOnCompletedListener()(task)
            })
        }
        else {
            delegate.onAvailability(result = Result.GOOGLE_PAY_UNAVAILABLE)
        }
    }



    // pay request methods

    fun requestPay(paymentDataRequest: String) {
        val paymentsClient = getPaymentsClient()
        if(paymentsClient != null){
            val activity = delegate.activity
            if(activity != null) {
                val paymentsDataRequest = PaymentDataRequest.fromJson(paymentDataRequest)
                if (paymentsDataRequest != null) {
                    // Starts the payment UI; the outcome returns as an activity result with
                    // request code 1002, which must be routed to payResult.
                    AutoResolveHelper.resolveTask(
                        paymentsClient.loadPaymentData(paymentsDataRequest), activity, 1002
                    )
                }
                else {
                    // A null parsed request is reported as PAYMENT_FAILURE with status -1.
                    val result = Result.PAYMENT_FAILURE
                    delegate.onPayResult(
                        result = result,
                        description = paymentsFailureJson(
                            result = result,
                            statusCode = generalFailureCode
                        )
                    )
                }
            }
            else{
                val result = Result.NOT_CONNECTED_TO_ACTIVITY
                delegate.onPayResult(
                    result = result,
                    description = paymentsFailureJson(
                        result = result,
                        statusCode = generalFailureCode
                    )
                )
            }
        }
        else {
            val result = Result.GOOGLE_PAY_UNAVAILABLE
            delegate.onPayResult(
                result = result,
                description = paymentsFailureJson(
                    result = result,
                    statusCode = generalFailureCode
                )
            )
        }
    }


    /**
     * Defaults to PAYMENT_FAILURE with -1, so a null or unknown resultCode, or RESULT_OK without
     * payment data, still reports a failure.
     */
    fun payResult(resultCode: Int?, data: Intent?) {
        var result = Result.PAYMENT_FAILURE
        var statusCode = generalFailureCode
        var paymentJson: String? = null

        when(resultCode) {
            Activity.RESULT_OK -> {
                if (data != null){
                    val paymentData = PaymentData.getFromIntent(data)
                    if (paymentData != null) {
                        result = Result.PAYMENT_SUCCESS
                        paymentJson = paymentData.toJson()
                    }
                }
            }
            Activity.RESULT_CANCELED ->   {
                // A cancel keeps status -1.
                result = Result.PAYMENT_CANCELED
            }
            AutoResolveHelper.RESULT_ERROR -> {
                // The result stays PAYMENT_FAILURE, but a status found in the intent replaces the
                // -1 code.
                val status = AutoResolveHelper.getStatusFromIntent(data)
                if (status != null) {
                    statusCode = status.statusCode
                }
            }
        }

        // a successful payment reports its payment data, anything else a failure description
        val description = paymentJson ?: paymentsFailureJson(
            result = result,
            statusCode = statusCode
        )
        delegate.onPayResult(result = result, description = description)
    }




    // helpers

    private fun paymentsFailureJson(result: Result, statusCode: Int) : String {
        // For example, PAYMENT_CANCELED with -1 yields
        // {"result":"PAYMENT_CANCELED","statusCode":-1}.
        val json = JSONObject()
        json.put("result",result.name)
        json.put("statusCode", statusCode)
        return json.toString()
    }
}
