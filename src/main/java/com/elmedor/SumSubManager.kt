/*
 * Runs an identity-verification flow on top of SNSMobileSDK. present() resets the session, then
 * resolves a base URL and fetches auth cookies in parallel; once both are known, a Retrofit token
 * request launches the SDK on the UI thread. The SDK's completion result, its error handler and
 * the lifecycle of its activities drive a SumSubState, whose setter reports each named state to a
 * status endpoint and can resume a held logout. All session data sits in this singleton's mutable
 * fields, shared by those callbacks. SDK token refreshes suspend on a stored continuation, which
 * launchSdk resumes with a new token or failPendingToken resumes with null.
 */
package com.elmedor

import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.Response
import retrofit2.Retrofit
import android.app.Activity
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfRAMService
import com.elmedor.casinog.App
import com.elmedor.casinog.models.SumSubOAuthResponse
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.library.delegate.SumSubDelegate
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpbba.impl.PlatformApplicationImpl
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.PYRRegulatorAccValEventType
import com.elmedor.mpsrv.PYRWebTokenType
import com.elmedor.mpsrv.Translation
import com.elmedor.mpsrv.UrlResolver
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.data.listener.SNSErrorHandler
import com.ixrevan.sns.core.data.listener.TokenExpirationHandler
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSSDKState
import eu.betstars.betstars.R
import kotlinx.coroutines.runBlocking
import java.lang.ref.WeakReference
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object SumSubManager: SumSubDelegate {

    /**
     * reportName is the status string sent by reportStatus, and null means no report is sent.
     * resumeLogout marks outcomes after which a held logout may go ahead, so
     * COMPLETED_WITH_REJECTION reports "COMPLETED" yet still resumes the logout.
     */
    enum class SumSubState(val reportName: String?, val resumeLogout: Boolean) {
        NONE(null, false),
        STARTED("STARTED", false),
        COMPLETED("COMPLETED", false),
        COMPLETED_WITH_REJECTION("COMPLETED", true),
        CANCELLED("CANCELLED", true),
    }

    /**
     * Holds only scheme and host; while it is null, both the token request and status reports do
     * nothing.
     */
    private var baseUrl: String? = null
    private var authCookies: String? = null
    /**
     * Set by each present() call and read by the state setter.
     */
    private var resumeLogoutPending = false
    /**
     * Zero means no URL resolution is in flight; otherwise it holds the id the resolver callback
     * must match.
     */
    private var urlRequestId = 0
    private var sumSubApi: SumSubApi? = null
    private var sdk: SNSMobileSDK.SDK? = null
    /**
     * Set by awaitToken; it must be resumed at most once, so each path that resumes it clears it
     * first or straight after.
     */
    private var pendingTokenContinuation: Continuation<String?>? = null
    /**
     * Created lazily on the first report and cleared on logout and completion, so every report
     * within one SDK session carries the same id.
     */
    private var vrefId: String? = null
    private var tokenPath = "/api/v1-preview/account/sumsub/token"
    private var statePath = "/api/v1-preview/account/docverify/state"

    /**
     * The setter acts only on a real change, so assigning STARTED twice sends a single report;
     * NONE changes the value but reports nothing.
     */
    private var state: SumSubState? = SumSubState.NONE
        set(value) {
            if (field != value) {
                MfLogger.debugLog(this, LogModule.SSUB) { "updateState(): $value" }
                field = value
                value?.reportName?.let {
                    reportStatus(it)
                }

                // if we have a pending logout request, and the session cannot be kept,
                // we resume the logout
                if (resumeLogoutPending && value?.resumeLogout == true) {
                    MfLogger.debugLog(this, LogModule.SSUB) { "Request to resume logout" }
                    Authentication.resumeLogout()
                }
            }
        }

    /**
     * Drops the SDK and every piece of per-session data when the user logs out; setting NONE here
     * sends no report.
     */
    private val authListener = object: Authentication.Listener() {
        override fun onLogout(requestId: Long) {
            sdk?.dismiss()
            sdk = null
            pendingTokenContinuation = null
            vrefId = null
            state = SumSubState.NONE
        }
    }

    private val urlResolverListener = object: UrlResolver.Listener() {
        override fun onUrlResolved(reqId: Long, url: String?) {
            // Replies to any other resolver request are ignored.
            if (urlRequestId == reqId.toInt()) {
                // A resolved URL with a path and query is cut down to just scheme and host, which
                // then serves as the Retrofit base.
                baseUrl = UrlUtils.safeParseUri("MfSumSub", url).run {
                    "${scheme}://${host}"
                }
                // The lobby service may override both endpoint paths; the literals are the
                // defaults passed to it.
                tokenPath = MfLobbyService.getInstance().getSumSubTokenPath("/api/v1-preview/account/sumsub/token")
                statePath = MfLobbyService.getInstance().getSumSubReportPath("/api/v1-preview/account/docverify/state")
                MfLogger.debugLog(this, LogModule.SSUB) { "REST API url : $baseUrl, path: $tokenPath" }
                SoftAssert.requireCondition(StringUtils.isNonEmptyString(baseUrl))
                urlRequestId = 0
                // updateAuthHeaders makes this same call; whichever of the two finishes first
                // returns early because the URL or the cookies are still null, and the later one
                // sends the request.
                requestSumSubToken(true, 0)
            }
        }

        override fun onUrlResolvedError(lobbyError: com.elmedor.mpsrv.Error) {
            // Clearing the id lets a later present() start resolution again, since baseUrl is
            // still null.
            urlRequestId = 0
            logError("onUrlResolvedError: ${lobbyError.message}")
        }
    }

    /**
     * Keyed by hashCode; weak references keep finished activities from being held here.
     */
    private val activeActivities = HashMap<Int, WeakReference<Activity>>()

    private fun resolveRequestId() {
        // Starts resolution only when no URL is known and none is already pending.
        if (baseUrl == null && urlRequestId == 0) {
            urlRequestId = UrlResolver.resolveUrl("stars_web").toInt()
        }
    }

    private fun updateAuthHeaders() {
        val ramService = MfRAMService.getInstance()
        // Without user info no cookies are fetched, so no token is ever requested.
        val userInfo = ramService.getUserInfo() ?: return
        val webId = userInfo.webId

        ramService.getCookies(
            PYRWebTokenType.PYRT_RationalWebServices,
            true,
            object : RequestCallback {
                override fun callback(result: Any?, context: Any?, error: com.elmedor.mpsrv.Error?) {
                    MfLogger.debugLog(this, LogModule.SSUB) { "updateAuthHeaders error -> $error" }
                    // The cookie JSON arrives in the context argument, not in result; a payload
                    // that fails to parse or is not an object is dropped silently, and missing
                    // token or signature fields become empty strings.
                    if (error == null) {
                        ((context as? String)?.let { MfJson.parseObject(it) })
                            ?.takeIf { MfJson.isObject(it) }
                            ?.let { json ->
                                authCookies = SumSubApi.buildAuthCookies(
                                    webId,
                                    StringUtils.nullToEmpty(MfJson.getStringByPath(json, "token")),
                                    StringUtils.nullToEmpty(MfJson.getStringByPath(json, "signature"))
                                )
                                MfLogger.debugLog(this, LogModule.SSUB) {
                                    "OAuth request cookies updated"
                                }
                                requestSumSubToken(true, 0)
                            }
                    }
                }
            })
    }

    /**
     * Recognises the SDK's own screens by their package prefix.
     */
    override fun isSumSubActivity(activity: Activity): Boolean =
        activity.localClassName.startsWith("com.ixrevan.sns")

    override fun onSumSubActivityResumed(activity: Activity) {
        // Only the first SDK activity to resume moves the state to STARTED.
        if (activeActivities.isEmpty()) {
            state = SumSubState.STARTED
        }
        activeActivities[activity.hashCode()] = WeakReference(activity)
    }

    override fun onSumSubActivityPaused(activity: Activity) {
        activeActivities.remove(activity.hashCode())
        // The flow counts as cancelled only when the last SDK activity is finishing while the
        // state is still STARTED, so an outcome that handleCompletion already set is not
        // overwritten.
        if (activity.isFinishing && activeActivities.isEmpty() && state == SumSubState.STARTED) {
            state = SumSubState.CANCELLED
        }
    }

    override fun present(resumeLogout: Boolean) {
        // Resetting to NONE here sends no report, but a later state change will.
        resumeLogoutPending = resumeLogout
        sdk?.dismiss()
        sdk = null
        state = SumSubState.NONE

        // These two run side by side; the token request fires when both URL and cookies are
        // present.
        resolveRequestId()
        updateAuthHeaders()
    }

    /**
     * When refreshRetries is true, the retry budget is reloaded from the lobby service; otherwise
     * retriesLeft from the failing callback is used.
     */
    internal fun requestSumSubToken(refreshRetries: Boolean, retriesLeft: Int) {
        var retries = retriesLeft
        baseUrl?.let { base ->
            if (sumSubApi == null) {
                val okHttpBuilder = HttpUtils.getHttpClient()
                sumSubApi = Retrofit.Builder().apply {
                    client(okHttpBuilder)
                    addCallAdapterFactory(ApiConfig.callAdapterFactory())
                    // The state report's form body (a String) goes out as it is, not as a JSON string.
                    addConverterFactory(ApiConfig.converterFactory())
                    // Retrofit asks converter factories in the order they were added, so Gson only
                    // handles the types the first factory declines.
                    addConverterFactory(
                        GsonConverterFactory.create(
                            com.google.gson.GsonBuilder().setLenient().create()
                        )
                    )
                    baseUrl(base)
                }.build().create(SumSubApi::class.java)
            }

            if (refreshRetries) {
                retries = MfLobbyService.getInstance().getSumSubRetryNumber()
            }
            MfLogger.debugLog(this, LogModule.SSUB) { "Retry attempts left: $retries" }
            // With no cookies nothing is sent and the pending continuation is left as it is; with
            // a budget of zero or less, the pending continuation is failed at once.
            if (retries > 0) {
                authCookies?.let { cookies ->
                    val queryParams: MutableMap<String, String> = HashMap()
                    // Extra query parameters are added only for a reverification.
                    getVerificationSourceType()?.let {
                        MfLogger.debugLog(this@SumSubManager, LogModule.SSUB) {
                            "Add query param verificationSourceType: $it"
                        }
                        queryParams["verificationSourceType"] = it
                    }
                    sumSubApi?.requestToken(
                        tokenPath,
                        SumSubApi.buildAuthHeaders(cookies, base),
                        queryParams
                    )
                    ?.enqueue(createRetryCallback(retries))
                }
            } else {
                failPendingToken()
            }
        }
    }

    private fun getVerificationSourceType(): String? {
        val regAccValEventType = MfRAMService.getInstance().userInfo?.regAccValEventType
        // Only these two account-validation event types mark a reverification.
        return when (regAccValEventType) {
            PYRRegulatorAccValEventType.PYRRAV_WaitAnnAtt,
            PYRRegulatorAccValEventType.PYRRAV_SuspendedByAnnAtt -> "reverification"
            else -> null
        }
    }

    /**
     * With a budget of 3, a failure re-requests with 2, then with 1, and a failure at 1 shows the
     * error dialog, so there are three attempts in all.
     */
    private fun createRetryCallback(retriesLeft: Int): ResponseCallback<SumSubOAuthResponse> =
            object : ResponseCallback<SumSubOAuthResponse> {
                private fun handleFailure(errorMessage: String) {
                    if (retriesLeft > 1) {
                        requestSumSubToken(false, retriesLeft - 1)
                    } else {
                        logError(errorMessage)
                        failPendingToken()
                        AlertDialogs.showMessageBox(
                                Translation.translate("TXTCLI_SorryX_we_are_unable_to_comple_ELL"),
                                App.getInstance().appName)
                    }
                }

                override fun onFailure(call: HttpCall<SumSubOAuthResponse>?, t: Throwable) {
                    handleFailure("requestToken onFailure: ${t.message}")
                }

                override fun onResponse(call: HttpCall<SumSubOAuthResponse>, response: Response<SumSubOAuthResponse>) {
                    MfLogger.debugLog(this, LogModule.SSUB) {
                        "onResponse() web auth params -> $response"
                    }
                    response.body()?.let { tokenResponse ->
                        MfLogger.debugLog(this, LogModule.SSUB) {
                            "onResponse()  accessToken received"
                        }
                        // A body whose token is null or empty counts as a failure and goes through
                        // the retry path.
                        if (StringUtils.isNonEmptyString(tokenResponse.token)) {
                            launchSdkOnUiThread(tokenResponse.token!!)
                            return
                        }
                    }
                    handleFailure("requestToken onResponse() error: $response")
                }
            }

    private fun logError(errorMessage: String) {
        // Logged at error level through MfLogger.failIfEnabled.
        MfLogger.failIfEnabled(this, LogModule.SSUB, LogLevel.ERROR) { errorMessage }
    }

    private fun failPendingToken() {
        // Clearing the field before resuming means a second call finds nothing to resume.
        val continuation = pendingTokenContinuation ?: return
        pendingTokenContinuation = null
        continuation.resume(null)
    }

    /**
     * The string argument is the state's reportName, not the enum itself.
     */
    private fun reportStatus(state: String) {
        // vrefId is a name-based (MD5) UUID of the auth cookies and the current time
        if (vrefId == null) {
            vrefId = UUID.nameUUIDFromBytes("$authCookies${System.currentTimeMillis()}".toByteArray()).toString()
        }

        MfLogger.debugLog(this, LogModule.SSUB) {
            "reportSumSubStatus() -> restAPIUrl = $baseUrl / vrefId = $vrefId / state = $state"
        }

        // Reports are also skipped while sumSubApi has not been built yet.
        if (baseUrl != null && authCookies != null) {
            sumSubApi?.reportState(
                url = statePath,
                auth = SumSubApi.buildAuthHeaders(authCookies!!, baseUrl!!),
                queryParams = "state=$state&vendor=Sumsub&vrefId=${vrefId}"
            )?.enqueue(object : ResponseCallback<Unit> {
                // Failures of the report are only logged and are never retried.
                override fun onFailure(p0: HttpCall<Unit>, p1: Throwable) {
                    MfLogger.infoIfEnabled(this, LogModule.SSUB) {
                        "reportSumSubStatus onFailure p1 -> $p1"
                    }
                }
                override fun onResponse(p0: HttpCall<Unit>, p1: Response<Unit>) {
                    MfLogger.infoIfEnabled(this, LogModule.SSUB) {
                        "reportSumSubStatus onResponse p1 -> $p1"
                    }
                }
            })
        }
    }

    /**
     * The SDK must be started from an activity on the UI thread; if the scheduled task has no
     * activity, nothing is launched and any pending continuation stays waiting.
     */
    private fun launchSdkOnUiThread(token: String) {
        NavigatorFacade.scheduleTask2(object : Navigator.TaskActivityRunnable() {
            override fun run() {
                activity?.let {
                    launchSdk(token, it)
                }
            }
        }, null)
    }

    private fun launchSdk(token: String, activity: Activity) {
        // When an SDK already exists, this is a token refresh, so the only step is to hand the new
        // token to the waiting continuation.
        if (sdk == null) {
            val tokenUpdatedCallback = TokenExpirationHandler {
                // runBlocking blocks the SDK's calling thread until awaitToken resumes, and it
                // returns the new token or null once retries are used up.
                runBlocking {
                    awaitToken().also {
                        MfLogger.debugLog(this, LogModule.SSUB) {
                        "Token updated"
                        }
                    }

                }
            }

            sdk = SNSMobileSDK.Builder(activity)
                    .withAccessToken(token, tokenUpdatedCallback)
                    .withHandlers(onCompleted = { snsCompletionResult, sdkState ->
                        handleCompletion(snsCompletionResult, sdkState)
                    })
                    .withErrorHandler(createErrorHandler())
                    .withDebug(false)
                    .withTheme(if (DisplayUtils.isDarkMode) R.style.SumSubDarkStyle else R.style.SumSubLightStyle)
                    .build()
            // Setting STARTED before launch means the later activity-resume callback finds the
            // same value and sends no second report.
            state = SumSubState.STARTED
            sdk?.launch()
        }
        pendingTokenContinuation?.resume(token)
        pendingTokenContinuation = null
    }

    private fun handleCompletion(snsCompletionResult: SNSCompletionResult,
                                 sdkState: SNSSDKState?) {
        // Pending, Approved and ActionCompleted map to COMPLETED; FinallyRejected and
        // TemporarilyDeclined map to COMPLETED_WITH_REJECTION; Ready, Failed, Initial, Incomplete
        // and abnormal termination map to CANCELLED; any other result gives null.
        val finalState = when (snsCompletionResult) {
            is SNSCompletionResult.SuccessTermination -> {
                MfLogger.debugLog(this@SumSubManager, LogModule.SSUB) { "The SDK finished successfully" }
                when (sdkState) {
                    is SNSSDKState.Ready -> {
                        MfLogger.debugLog(this@SumSubManager, LogModule.SSUB) { "The SDK finished successfully with state: Ready" }
                        SumSubState.CANCELLED
                    }
                    is SNSSDKState.Failed -> {
                        MfLogger.debugLog(this@SumSubManager, LogModule.SSUB) { "The SDK finished successfully with state: Failed" }
                        SumSubState.CANCELLED
                    }
                    is SNSSDKState.Initial -> {
                        MfLogger.debugLog(this@SumSubManager, LogModule.SSUB) { "The SDK finished successfully with state: Initial" }
                        SumSubState.CANCELLED
                    }
                    is SNSSDKState.Incomplete -> {
                        MfLogger.debugLog(this@SumSubManager, LogModule.SSUB) { "The SDK finished successfully with state: Incomplete" }
                        SumSubState.CANCELLED
                    }
                    is SNSSDKState.Pending -> {
                        MfLogger.debugLog(this@SumSubManager, LogModule.SSUB) { "The SDK finished successfully with state: Pending" }
                        SumSubState.COMPLETED
                    }
                    is SNSSDKState.Approved -> {
                        MfLogger.debugLog(this@SumSubManager, LogModule.SSUB) { "The SDK finished successfully with state: Approved" }
                        SumSubState.COMPLETED
                    }
                    is SNSSDKState.ActionCompleted -> {
                        MfLogger.debugLog(this@SumSubManager, LogModule.SSUB) { "The SDK finished successfully with state: ActionCompleted" }
                        SumSubState.COMPLETED
                    }
                    is SNSSDKState.FinallyRejected -> {
                        MfLogger.debugLog(this@SumSubManager, LogModule.SSUB) { "The SDK finished successfully with state: FinallyRejected" }
                        SumSubState.COMPLETED_WITH_REJECTION
                    }
                    is SNSSDKState.TemporarilyDeclined -> {
                        MfLogger.debugLog(this@SumSubManager, LogModule.SSUB) { "The SDK finished successfully with state: TemporarilyDeclined" }
                        SumSubState.COMPLETED_WITH_REJECTION
                    }
                    else -> null
                }
            }
            is SNSCompletionResult.AbnormalTermination -> {
                MfLogger.debugLog(this@SumSubManager, LogModule.SSUB) { "The SDK got closed because of errors: ${snsCompletionResult.exception}" }
                SumSubState.CANCELLED
            }
            else -> null
        }
        // A null outcome changes the state without a report and without resuming a logout.
        state = finalState
        // Clearing these makes the next present() build a new SDK and start a new vrefId.
        sdk = null
        vrefId = null
        pendingTokenContinuation = null
    }

    private fun createErrorHandler() = object : SNSErrorHandler {
        // The error is reported to the platform and the flow is marked cancelled, while sdk itself
        // is kept.
        override fun onError(exception: SNSException) {
            PlatformApplicationImpl.getInstance().onReportError("SumSub SDK threw an exception", exception)
            state = SumSubState.CANCELLED
        }
    }

    /**
     * Stores the continuation before requesting a token with a freshly loaded retry budget, so
     * launchSdk or failPendingToken can resume it.
     */
    private suspend fun awaitToken(): String? =
        suspendCoroutine { continuation ->
            pendingTokenContinuation = continuation
            requestSumSubToken(true, 0)
        }
}
