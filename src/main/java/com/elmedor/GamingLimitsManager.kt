/*
 * Decides whether a casino game may start, based on the user's gaming limits. The check runs only
 * when the license is play money and the withCasinoGameLimitsCheck flag is on; otherwise
 * checkLimits answers at once with nulls. When enabled, it hands a LimitsCallbackWrapper to
 * TaskExecutor, and when that wrapper receives a map it sends the map through GameLaunchManager's
 * API client and turns the reply into a callback. If the server reports that no session limit is
 * set, the set-gaming-limits screen is shown, and once it is dismissed the request runs again
 * without the check, so the second answer reaches the caller. pendingCallback and
 * presentationListener hold the state between these steps.
 */
package com.elmedor

import retrofit2.Response
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import com.google.gson.JsonObject
import com.elmedor.casinog.App
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.appupdate.MfJson
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.impl.PlatformApplicationImpl
import com.elmedor.mpsrv.Error

class GamingLimitsManager {

    /**
     * Set only while the set-gaming-limits screen is awaited, so at most one listener is
     * registered at a time.
     */
    private var presentationListener: Navigator.OnPresentationChangeListener? = null
    /**
     * The callback to answer after the limits screen closes. It is kept until clearPending drops
     * it or a later registration replaces it.
     */
    private var pendingCallback: RequestCallback? = null

    data class CallbackResponse(
        val object1: Any?,
        val responseObject: Any?,
        val error: Error?
    )

    /**
     * The error code is stored as a Short, so ids outside that range wrap around; for example,
     * 40000 becomes -25536.
     */
    private fun createErrorResponse(responseObject: JsonObject, errorCode: Int): CallbackResponse {
        val result = CallbackResponse(null, responseObject, Error())
        result.error?.code = errorCode.toShort()
        return result
    }

    private fun registerListener(callback: RequestCallback) {
        pendingCallback = callback
        // Drops any listener left from an earlier attempt before adding the new one.
        removeListener()

        val listener = object : Navigator.OnPresentationChangeListener {
            override fun onPresentationChange(change: Navigator.PresentationChange) {
                // Only a dismissal of the limits screen counts. Other presentation changes are
                // ignored, and the listener stays registered.
                if (change.screenName == "sn.set-gaming-limits" && change.type == Navigator.PresentationChangeType.DISMISS) {
                    // Repeats the request with checkEnabled false, so a limit that is still
                    // missing comes back as an error instead of showing the screen again.
                    pendingCallback?.let { requestLimits(it, false) }
                    removeListener()
                }
            }
        }

        PlatformApplicationImpl.navigator().addOnPresentationChangeListener(listener)
        presentationListener = listener
        ShowScreenAction.showSetGamingLimits(null)
    }

    private fun requestLimits(callback: RequestCallback, checkEnabled: Boolean) {
        val wrapper = LimitsCallbackWrapper(callback, checkEnabled, this)
        TaskExecutor.execute(wrapper)
    }

    private fun removeListener() {
        val listener = presentationListener ?: return
        // Removal is posted to App.sHandler rather than done inline, since this method also runs
        // from inside onPresentationChange while the navigator is delivering a change. The field
        // is cleared at once, so a second call does nothing.
        App.sHandler.post {
            PlatformApplicationImpl.navigator().removeOnPresentationChangeListener(listener)
        }
        presentationListener = null
    }

    private fun isCheckEnabled(): Boolean {
        return LicenseProfile.current.isPlayMoney() &&
            MfFeatureGate.isFlagEnabled("withCasinoGameLimitsCheck")
    }

    fun checkLimits(callback: RequestCallback) {
        if (isCheckEnabled()) {
            clearPending()
            requestLimits(callback, true)
            return
        }
        // With the check disabled, the caller gets no result and no error, meaning it may proceed.
        callback.callback(null, null, null)
    }

    fun clearPending() {
        // Does nothing when the check is disabled.
        if (isCheckEnabled()) {
            pendingCallback = null
            removeListener()
            return
        }
    }

    // Replaces "%0" in the message with the local time given in seconds by the response's "data".
    fun formatDatePlaceholder(message: String?, responseObject: JsonObject?): String? {
        if (responseObject != null) {
            val dataStr = MfJson.asStringOrNull(responseObject["data"])
            if (dataStr != null) {
                try {
                    // A non-numeric value throws here; the exception is logged and the message is
                    // returned unchanged.
                    val dataValue = dataStr.toLong()
                    if (dataValue > 0) {
                        // data holds seconds: for example, 3600 becomes 3,600,000 ms, which is
                        // 01:00 UTC, then shown in the device's default zone. Zero or negative
                        // values leave the message as it is, and a null message stays null.
                        val dateTime = DateTime(dataValue * 1000, DateTimeZone.UTC)
                            .withZone(DateTimeZone.getDefault())
                        return message?.replace("%0", TimeFormatUtils.INSTANCE.formatClockTime(dateTime))
                    }
                } catch (e: Throwable) {
                    MfLogger.warnLog(this, LogModule.CCMS) { "createErrorResponse() has exception ${e.message}" }
                }
            }
        }
        return message
    }

    class LimitsCallbackWrapper(
        private val resultCallback: RequestCallback,
        private val checkEnabled: Boolean,
        private val manager: GamingLimitsManager
    ) : RequestCallback {

        override fun callback(obj: Any?, result: Any?, error: Error?) {
            // A reported error, or a result that is not a map, ends the check with code -1.
            if (error != null || result !is MutableMap<*, *>) {
                resultCallback.callback(null, null, Error(-1, error?.errStr))
                return
            }
            // The map is the request sent through the API client, and its reply goes to
            // SessionResponseCallback.
            GameLaunchManager.getApiClient().request(result).enqueue(SessionResponseCallback(resultCallback, checkEnabled, manager))
        }

        private class SessionResponseCallback(
            private val resultCallback: RequestCallback,
            private val checkEnabled: Boolean,
            private val manager: GamingLimitsManager
        ) : ResponseCallback<JsonObject> {

            override fun onFailure(call: HttpCall<JsonObject>, t: Throwable) {
                // Transport failures report code -3 with the throwable's message.
                resultCallback.callback(null, null, Error(-3, t.message))
            }

            override fun onResponse(call: HttpCall<JsonObject>, response: Response<JsonObject>) {
                // string() reads the error body once. A successful response has no error body, so
                // it leads to a callback with all nulls, meaning the game may start.
                val errorBody = response.errorBody()?.string()
                MfLogger.debugLog(this, LogModule.CCMS) {
                    "checkEsGameSession() got ${response.code()} errorBody $errorBody body ${response.body()} "
                }
                var result: CallbackResponse? = null
                var shouldCallback = true

                if (errorBody != null) {
                    val responseObject = MfJson.parseObject(errorBody)
                    // A missing id counts as 0.
                    val errorId = MfJson.asInt(responseObject["id"], 0)
                    MfLogger.debugLog(this, LogModule.CCMS) { "checkEsGameSession() got error $errorId" }
                    when (GameLaunchManager.toCasinoErrorCode(errorId)) {
                        // noError leaves result null, so the caller gets three nulls, just as on
                        // success.
                        CasinoErrorCode.noError -> Unit
                        CasinoErrorCode.noSessionLimitIsSet -> {
                            // With the check on, no answer is sent now; the stored callback is
                            // answered after the limits screen closes.
                            if (checkEnabled) {
                                manager.registerListener(resultCallback)
                                shouldCallback = false
                            } else {
                                result = manager.createErrorResponse(responseObject, errorId)
                            }
                        }
                        else -> {
                            result = manager.createErrorResponse(responseObject, errorId)
                        }
                    }
                }

                // Every path except the deferred one answers the caller exactly once here.
                if (shouldCallback) {
                    resultCallback.callback(result?.object1, result?.responseObject, result?.error)
                }
            }
        }
    }
}
