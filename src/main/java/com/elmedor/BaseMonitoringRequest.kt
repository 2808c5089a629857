/*
 * Sends one monitoring request per send call: a subclass supplies the request object and the URL
 * template, and the base builds a JSON body of identities, entry points and engagement attributes,
 * attaches a callback and executes it through HttpClient. Responses that arrive as strings are
 * logged masked and handed to onSuccess2. Failures are retried with growing delays, and an
 * internalCode 20 error first stores the visitor id and rebuilds the URL. Once the retry limit is
 * reached, onRequestError is called. The retry counter belongs to the instance, so repeated send
 * calls share it.
 */
package com.elmedor

import android.content.Context
import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class BaseMonitoringRequest(
        val context: Context,
        private val identities: List<IdentityEntry>?,
        private val attributes: RequestAttributes?,
        private val token: String?
) {
    protected abstract val urlTemplate: String
        get
    protected abstract fun onRequestError(status: RequestStatus, error: Exception?)

    protected abstract fun createRequest(): Request2

    protected abstract fun onSuccess2(responseAsString: String)

    /**
     * Fills the template's three %s slots with smtDomain, instanceId and appInstallId, in that
     * order, then appends the vid and sid parameters if either id is present.
     */
    protected open fun buildRequestUrl(): String {
        var url = String.format(
                urlTemplate,
                session?.smtDomain,
                session?.instanceId,
                session?.appInstallId)

        if (session?.sessionId != null || session?.visitorId != null) {
            EvdeDexLogger.logDebug(TAG, "SessionId and VisitorId exist. Add them as request params (SessionId=" +
                session?.sessionId + ", VisitorId=" + session?.visitorId + ")")
            val sessionParams = String.format(sessionFormat, session?.visitorId, session?.sessionId)
            url += sessionParams

        }

        return url
    }

    private fun buildBaseUrl(): String {
        return "https://" + session?.idpDomain
    }

    private fun getConsumerId(instanceId: String?): String? =
        with(InfraManager.instance) {
            if (consumerManager.hasConsumer())
                consumerManager.consumer?.originalConsumerId
            else
                null
        }

    protected open fun buildBody(identities: List<IdentityEntry>?,
                                 attributes: RequestAttributes?): JSONObject {
        val data = JSONObject()

        /** Identities Array**/
        val identitiesArray = JSONArray()

        // Each identity becomes one object. With no subject and no token, it is sent anonymously:
        // acr "0", the identity-provider URL as issuer, and the consumer id as sub when one
        // exists. Otherwise acr is "loa1", and the issuer, the subject and the shared token are
        // added only when present. A null list still yields an empty identities array.
        identities?.forEach { identity ->
            val identityObject = JSONObject()
            if (identity.subject.isNullOrEmpty() && token.isNullOrEmpty()) {
                identityObject.put("acr", "0")
                val instanceId = session?.instanceId
                identityObject.put("iss", buildBaseUrl())
                val consumerId = getConsumerId(instanceId)

                if (!consumerId.isNullOrBlank()) {
                    identityObject.put("sub", consumerId)
                }
            } else {
                if (!identity.issuer.isNullOrEmpty()) {
                    identityObject.put("iss", identity.issuer)
                }
                identityObject.put("acr", "loa1")
                if (identity.subject != null) {
                    identityObject.put("sub", identity.subject)
                }
                if (token != null) {
                    identityObject.put("tkn", token)
                }
            }

            identitiesArray.put(identityObject)
        }

        data.put("identities", identitiesArray)


        /**Entry Points Array**/
        val entryPointsArray = attributes?.entryPoints
        // Entry points and engagement attributes are added only when non-null; otherwise their
        // keys are absent from the body.
        entryPointsArray?.let { data.put("entryPoints", it) }


        /** Engagement Attributes Array**/
        val engagementAttributes = attributes?.engagementAttributes
        engagementAttributes?.let { data.put("engagementAttributes", it) }

        return data
    }

    private val sessionFormat = "&vid=%s&sid=%s"

    protected val session = Injector.sdk().getMonitoringParams()

    private var retriesCount = 1

    fun send(){
        val request = createRequest()
        val body = buildBody(identities, attributes)

        request.setBody(JsonBody(body))

        EvdeDexLogger.logDebug(TAG, "Sending body: ${EvdeDexLogger.maskSensitive(body.toString(4))}")

        request.setCallback(object : ResolveCallback {

            override fun onSuccess(result: Any?) {
                handleResponse(result as String?)
            }

            override fun onError(error: Throwable) {
                handleError(error as Exception?)
            }

            private fun handleError(error: Exception?) {
                val message = error?.message
                // Internal code 20 is handled as an account that is not loaded yet: the visitor id
                // from the error is stored in the session before the URL is rebuilt, so the
                // retried request carries the new vid. Both branches then go to retry.
                if (message != null && message.contains("internalCode\":20")) {
                    storeVisitorId(message)
                    request.url = buildRequestUrl()
                    EvdeDexLogger.logDebug(TAG, "Account is not loaded yet. Retry...")
                } else if (error != null) {
                    EvdeDexLogger.logWarningWithCause(TAG, "Request error.", error)
                }
                retry(error, request)
            }

            private fun handleResponse(responseValue: String?) {
                responseValue?.let {
                    // Parsing here only serves the debug log; a body that isn't valid JSON is
                    // logged as a warning and still passed to onSuccess2, while a null response is
                    // only logged.
                    try{
                        val response = JSONObject(it)
                        EvdeDexLogger.logDebug(TAG, "Response: ${EvdeDexLogger.maskSensitive(response.toString(4))}")
                    }catch (exception: JSONException){
                        EvdeDexLogger.logWarningWithCause(TAG, "Error parsing response: ${EvdeDexLogger.maskSensitive(responseValue)}", exception)
                    }

                    onSuccess2(it)
                } ?: EvdeDexLogger.logWarning(TAG, "Error parsing response: value is null.")
            }

        })

        HttpClient.execute(request)
    }

    protected fun storeVisitorId(result: String?) {
        result?.let {
            // Expects the error text to contain "body:" followed by a JSON object whose message
            // field holds "vid: " and the id; everything after "vid: " becomes the visitor id.
            // Text that isn't valid JSON makes JSONObject throw JSONException.
            val jsonString = it.substringAfter("body:")
            val jsonObject = JSONObject(jsonString)
            val vidResponse = jsonObject.getString("message").substringAfter("vid: ")
            session?.visitorId = vidResponse
        }
    }

    protected open fun retry(error: Exception?, request: Request2) {
        // retriesCount starts at 1 and is incremented after being logged, so failures one to four
        // schedule retries with delays of 2000, 3000, 4000 and 5000 (retriesCount * 1000 after the
        // increment). The fifth failure, with the counter at 5, reports REQUEST_ERROR.
        if (retriesCount > 4) {
            EvdeDexLogger.logDebug(TAG, "Done with retries (retry number $retriesCount).")
            error?.let {EvdeDexLogger.logErrorDetailed(TAG, ErrorCode.ERR_00000052, "Error: ", it)}
            onRequestError(RequestStatus.REQUEST_ERROR, error)
        } else {
            EvdeDexLogger.logDebug(TAG, "Retry No. ${retriesCount++}")
            com.elmedor.HttpClient.scheduleRetry(request, retriesCount * 1000)
        }
    }

    companion object {
        private const val TAG = "BaseMonitoringRequest"
    }
}
