/*
 * Signs the app in to an identity provider and keeps its access token fresh, handing each result
 * on to Authentication. A single instance exists only while a feature flag is on; its init asks
 * UrlResolver for the endpoint, and until that arrives every login request is queued in
 * pendingActions and replayed once the Retrofit service is built. Three login routes end in the
 * same token call: a partner-token authorize step that yields a code through a 302 redirect, a
 * password grant, and a direct code exchange. TokenCallback stores the tokens, parses the user id
 * from the JWT and schedules a refresh on a Timer, while a logout listener revokes the refresh
 * token and clears all state.
 */
package com.elmedor

import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.Response
import retrofit2.Retrofit
import android.net.Uri
import com.auth0.jwt.JWT
import com.auth0.jwt.exceptions.JWTDecodeException
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.casinog.models.IDPTokenResponse
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRPlatformErrors
import com.elmedor.mpsrv.UrlResolver
import java.net.HttpURLConnection
import java.util.Base64
import java.util.LinkedHashMap
import java.util.Timer
import java.util.TimerTask
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

/**
 * Utility implementation of IDP adapter REST API client. Currently allows to login to IDP by username/password,
 * get authentication tokens and refresh them automatically.
 */

class IdpAuthClient {

    /**
     * Shared entry points: each public call forwards to the lazily created instance, so every call
     * is silently dropped while the flag is off.
     */
    companion object {
        /**
         * Stays null while the feature flag is off; the flag is checked again on each access, so a
         * later switch-on still creates the client.
         */
        private var instance : IdpAuthClient? = null

        /**
         * Rebuilt on every read: the default IDP headers plus device and install identifiers read
         * live from Configuration, so values changed at runtime are picked up by the next request.
         */
        val headers: MutableMap<String, String>
            get() {
                // Copied into a mutable map so the per-device keys can be added without touching
                // the defaults.
                val result: MutableMap<String, String> = IdpApi.defaultHeaders().toMutableMap()
                result["X-FI-PS-SITE-ID"] = Configuration.getSiteId().swigValue().toString()
                result["X-FI-PS-INSTALL-ID"] = Configuration.getInstallId()
                result["X-FI-PS-BRAND-ID"] = Configuration.getBrand().swigValue()
                    .toString()
                result["X-FI-PS-PLATFORM-ID"] =
                    Configuration.getClientPlatform().swigValue()
                        .toString()
                result["X-FI-PS-PRODUCT-ID"] = Configuration.getProductId().swigValue()
                    .toString()
                result["X-FI-PS-DEVICE-ID"] = Configuration.getClientDevice().swigValue()
                    .toString()
                result["X-FI-PS-OS-ID"] = Configuration.getClientOS().swigValue().toString()
                result["X-FI-PS-MAC-ADDRESS"] = Configuration.getMacAddress()
                result["X-FI-PS-ROUTER-MAC-ADDRESS"] = Configuration.getMacAddress()
                result["X-FI-PS-VOLUME-LABEL"] = Configuration.getDiscVolumeLabel()
                return result
            }

        val encodedParams: String
            /**
             * Encode authentication parameters as Base64 JSON
             */
            get() {
                // LinkedHashMap keeps insertion order, so the JSON keys always appear in the order
                // written here.
                val authParams: MutableMap<String, String> = LinkedHashMap<String, String>()
                authParams["siteId"] = Configuration.getSiteId().swigValue().toString()
                authParams["deviceId"] =
                    Configuration.getClientDevice().swigValue()
                        .toString()
                authParams["osId"] = Configuration.getClientOS().swigValue().toString()
                authParams["brandId"] =
                    Configuration.getBrand().swigValue().toString()
                authParams["installId"] = Configuration.getInstallId()
                authParams["appTypeId"] = "32768"
                authParams["productId"] = Configuration.getProductId().swigValue()
                    .toString()
                authParams["platformId"] =
                    Configuration.getClientPlatform().swigValue()
                        .toString()
                authParams["macAddress"] = Configuration.getMacAddress()
                authParams["routerMacAddress"] = Configuration.getMacAddress()
                authParams["volumeLabel"] = Configuration.getDiscVolumeLabel()
                val json = Gson().toJson(authParams)
                val encoder: Base64.Encoder = Base64.getEncoder()
                // Standard (not URL-safe) Base64 of the UTF-8 JSON, padded with '='; the result is
                // passed as the authorize call's extra parameter.
                return String(encoder.encode(json.toByteArray(Charsets.UTF_8)), Charsets.UTF_8)
            }

        // Created on first access, only while the feature flag is on
        private val instanceIfEnabled: IdpAuthClient?
            get() {
                if (instance == null) {
                    if (FeatureFlag.ANDROID_IDP_CLIENT.on()) {
                        instance = IdpAuthClient()
                    }
                }
                return instance
            }

        /**
         * Touching the getter is enough to create the instance and start URL resolution early.
         */
        fun ensureInitialized() {
            instanceIfEnabled
        }

        /**
         * Answers at once if an access token is held, otherwise the id waits in pendingRequestIds
         * until the next error report.
         */
        fun provideIdpToken(requestId: Long) {
            instanceIfEnabled?.reportRequestError(requestId)
        }

        fun loginWithPartnerToken(partnerToken: String?, requestId: Long) {
            instanceIfEnabled?.requestIdpCode(partnerToken, requestId)
        }

        fun loginWithPassword(username: String?, password: String?, requestId: Long) {
            instanceIfEnabled?.requestPasswordLogin(username, password, requestId)
        }

        fun updateTokenFromCode(code: String?, requestId: Long) {
            instanceIfEnabled?.requestTokenFromCode(code, requestId)
        }
    }

    /**
     * Built once in onUrlResolved; null until then, so every call made through it before
     * resolution is skipped by the safe calls.
     */
    private var apiService : IdpApi? = null
    private var baseUrl : String? = null
    private var accessToken : String? = null
    private var refreshToken : String? = null
    private var refreshTimerTask : TimerTask? = null
    private val timer = Timer()
    /**
     * Id of the outstanding UrlResolver request; -1 means none, so later resolutions for other ids
     * are ignored.
     */
    private var urlRequestId : Long = -1L
    /**
     * Becomes the full token-endpoint prefix, always ending in '/', after resolution; "token" and
     * "revoke" are appended to it.
     */
    private var oauthPath : String = "oauth2"
    private var apiPath : String = "psn-auth-adapter/api"
    private var callbackUri : String = "exampleapp://oauth/callback"
    /**
     * Closures queued while baseUrl is empty, replayed in FIFO order by runPendingActions.
     */
    private val pendingActions : MutableList<() -> Unit> = ArrayList()
    /**
     * Request ids waiting for a token result; drained only by updateIdpTokens.
     */
    private val pendingRequestIds : MutableList<Long> = ArrayList()
    /**
     * Seconds by which a refresh runs ahead of token expiry; also the fallback delay when the
     * server gives no usable expiry.
     */
    private var refreshSeconds : Long = 60L

    private val logoutListener = object : Authentication.Listener() {

        override fun onLogout(requestId: Long) {
            // The revoke call reads refreshToken, so it must be issued before the token is cleared
            // below.
            requestLogout()
            pendingActions.clear()
            pendingRequestIds.clear()
            accessToken = null
            refreshToken = null
            // Cancelling the task also makes any in-flight refresh response be ignored, since
            // TokenCallback checks refreshTimerTask for null.
            cancelRefreshTask()
        }
    }

    private val urlResolverListener = object : UrlResolver.Listener() {

        override fun onUrlResolved(requestId: Long, endpoint: String?) {
            if (urlRequestId == requestId) {
                urlRequestId = -1L
                // An empty endpoint falls back to the lobby-configured IDP endpoint with a
                // built-in default.
                val resolvedEndpoint = if (!StringUtils.isNonEmptyString(endpoint)) MfLobbyService.getInstance().getIdpEndpoint("https://api.idp.example") else endpoint
                val uri = UrlUtils.safeParseUri(LogModule.IDP_CLIENT.value, resolvedEndpoint)
                // Only scheme and host become the Retrofit base URL; the path is kept separately
                // in oauthPath and apiPath.
                baseUrl = uri.scheme + "://" + uri.host
                SoftAssert.requireCondition(StringUtils.isNonEmptyString(baseUrl))
                // If the URI has no path, oauthPath keeps its current value.
                uri.path?.apply { oauthPath = this }
                if (oauthPath.isNotEmpty() && !oauthPath.endsWith('/')) oauthPath += "/"
                // Example: an endpoint path "/auth" gives oauthPath "/auth/", apiPath
                // "/auth/psn-auth-adapter/api/", and with an IDP path of "oauth2" oauthPath ends
                // as "/auth/oauth2/".
                apiPath = oauthPath + "psn-auth-adapter/api/"
                oauthPath += MfLobbyService.getInstance().getIdpPath("oauth2")
                if (oauthPath.isNotEmpty() && !oauthPath.endsWith('/')) oauthPath += "/"
                logInfo("REST API url : $baseUrl, path: $oauthPath")

                baseUrl?.let {
                    if (apiService == null) {
                        val client = OkHttpClient.Builder()
                            .apply {
                                // Redirects are not followed so the 302 from the authorize call
                                // reaches requestIdpCode, which reads the code from its Location
                                // header.
                                followRedirects(false)
                                followSslRedirects(false)
                            }
                            .build()
                        apiService = Retrofit.Builder()
                            .client(client)
                            .addCallAdapterFactory(ApiConfig.callAdapterFactory())
                            .addConverterFactory(ApiConfig.create())
                            .addConverterFactory(
                                GsonConverterFactory.create(GsonBuilder()
                                    .setLenient()
                                    .create()))
                            .baseUrl(it)
                            .build()
                            .create(IdpApi::class.java)
                    }
                }
                // Runs only after apiService exists, so queued logins now pass the baseUrl check
                // and find a service.
                runPendingActions()
            }
        }

        override fun onUrlResolvedError(error: Error) {
            logError("onUrlResolvedError: ${error.message}")
        }
    }

    init {
        // Resolution is asynchronous; the answer arrives in urlResolverListener, which matches it
        // against this id.
        urlRequestId = UrlResolver.resolveUrl("starsweb_api")
        callbackUri = MfLobbyService.getInstance().getIdpRedirectUrl("exampleapp://oauth/callback")
        refreshSeconds = MfLobbyService.getInstance().getIdpRefreshOffset(60L)
    }

    private fun requestLogout() {
        logInfo("Request logout")
        // Nothing is sent when no refresh token is held or the service was never built; the
        // outcome is only logged.
        refreshToken?.let { token ->
            apiService?.let { service ->
                val call: HttpCall<ResponseBody?>? = service.revokeToken(oauthPath + "revoke", IdpApi.defaultHeaders(), "token=${Uri.encode(token)}")
                call?.enqueue(object : ResponseCallback<ResponseBody?> {
                    override fun onFailure(call: HttpCall<ResponseBody?>?, t: Throwable) {
                        logError("logout onFailure: ${t.message}")
                    }

                    override fun onResponse(call: HttpCall<ResponseBody?>?, response: Response<ResponseBody?>) {
                        if (response.isSuccessful) {
                            logInfo("Logout done")
                        } else {
                            logError("Logout failed (${response.code()}) : ${response.message()}")
                        }
                    }
                })
            }
        }
    }

    /**
     * Each action is removed before it runs, so an action that queues more work adds it to the end
     * of the same loop.
     */
    private fun runPendingActions() {
        while (pendingActions.isNotEmpty()) {
            pendingActions.removeAt(0).invoke()
        }
    }

    private fun requestIdpCode(partnerToken: String?, requestId: Long) {
        // Defers the whole call until the endpoint is resolved; the same arguments are captured in
        // the closure.
        if (!StringUtils.isNonEmptyString(baseUrl)) {
            pendingActions.add { requestIdpCode(partnerToken, requestId) }
            return
        }
        logInfo("Update IDP token from partner token, requestId: $requestId")
        val call: HttpCall<ResponseBody?>? = apiService?.authorize(apiPath + "authorize", partnerToken, callbackUri, encodedParams)
        SoftAssert.requireCondition(call != null)
        call?.run {
            // In web flow the authorize URL is handed to a hidden screen instead of being called
            // here.
            if (MfLobbyService.getInstance().isIdpWebFlow) {
                sendEvent(url = request().url.toString(), requestId = requestId, visible = false)
            } else {
                this.enqueue(object : ResponseCallback<ResponseBody?> {
                    override fun onFailure(call: HttpCall<ResponseBody?>?, t: Throwable) {
                        reportConfigError("Failure to get IDP Code: ${t.message}", requestId)
                    }

                    override fun onResponse(call: HttpCall<ResponseBody?>?, response: Response<ResponseBody?>) {
                        // Only a 302 counts as progress; any other status, including 200, is
                        // reported as a configuration error with the body text.
                        if (response.code() == HttpURLConnection.HTTP_MOVED_TEMP) {
                            val codeRequest = response.headers()["Location"]
                            if (codeRequest != null) {
                                logInfo("Redirected to: ${codeRequest.substringBefore('?')}")
                                // A redirect back to the callback URI carries the code; a redirect
                                // anywhere else is a page the user must see, so it is shown
                                // visibly.
                                if (codeRequest.contains(callbackUri)) {
                                    Uri.parse(codeRequest).getQueryParameter("code")?.run {
                                        requestTokenFromCode(this, requestId)
                                    } ?: run {
                                        reportConfigError("IDP code tot found in redirect request ", requestId)
                                    }
                                } else {
                                    logInfo("Shadow account creation requested")
                                    sendEvent(codeRequest, requestId, true)
                                }
                            } else {
                                reportConfigError("Redirect code received but no Location header found", requestId)
                            }
                        } else {
                            reportConfigError("Error: ${response.body()?.string()}", requestId)
                        }
                    }
                })
            }
        } ?: run {
            reportConfigError("IDP code request invalid configuration", requestId)
        }
    }

    /**
     * Builds a show-screen action for the IDP adapter screen carrying the target URL, the callback
     * URI to watch for, the request id and whether it is visible.
     */
    private fun sendEvent(url: String, requestId: Long, visible: Boolean) {
        val request = ShowScreenAction.buildShowScreenJson("sn.idp-adapter")
        request.addProperty("uri", url)
        request.addProperty("api", callbackUri)
        request.addProperty("request", requestId)
        request.addProperty("visible", visible)
        MfActionFactory.getInstance().handleAction(null, request);
    }

    private fun requestPasswordLogin(name: String?, password: String?, requestId: Long) {
        if (!StringUtils.isNonEmptyString(baseUrl)) {
            pendingActions.add { requestPasswordLogin(name, password, requestId) }
            return
        }
        logInfo("Request login")
        // Form-encoded body; Uri.encode percent-escapes reserved characters so a password
        // containing '&' or '=' cannot split the fields.
        val data = "grant_type=password" +
                "&username=${Uri.encode(name)}" +
                "&password=${Uri.encode(password)}"
        val call: HttpCall<IDPTokenResponse?>? = apiService?.requestToken(oauthPath + "token", headers, data)
        call?.enqueue(createTokenCallback(isLogin = true, requestId))
    }

    /**
     * Runs on the Timer thread; uses only the default headers and request id 0, because no caller
     * waits on a refresh.
     */
    private fun refreshAccessToken() {
        logInfo("Refresh token")
        val data = "grant_type=refresh_token" +
                "&refresh_token=${Uri.encode(refreshToken)}"
        val call: HttpCall<IDPTokenResponse?>? = apiService?.requestToken(oauthPath + "token", IdpApi.defaultHeaders(), data)
        // No call is made when the service was never built, so no new refresh is scheduled either.
        call?:return
        call.enqueue(createTokenCallback(isLogin = false, requestId = 0L))
    }

    /**
     * Reports a shadow-account error with a translated message and empty token and user id, to the
     * given request and to every queued id.
     */
    private fun reportConfigError(message : String, requestId: Long) {
        logError(message)
        updateIdpTokens(_error = Error(PYRPlatformErrors.PYRPE_ShadowAccountNotCreated.swigValue().toShort(), LobbyTranslations.translate("TXTCLI_This_feature_is_currently_unav_ELL"), requestId), "", "")
    }

    /**
     * Exchanges an authorization code for tokens; the redirect URI must match the callback URI
     * used in the authorize step.
     */
    private fun requestTokenFromCode(code: String?, requestId: Long) {
        logInfo("Update IDP token from code, requestId: $requestId")
        val data = "grant_type=authorization_code" +
                "&client_id=messaging-client" +
                "&redirect_uri=${Uri.encode(callbackUri)}" +
                "&client_secret=secret" +
                "&code=${Uri.encode(code)}"
        val call: HttpCall<IDPTokenResponse?>? = apiService?.requestToken(oauthPath + "token", headers, data)
        call?.enqueue(createTokenCallback(isLogin = true, requestId))

    }

    /**
     * Handles every token response; isLogin separates user-started logins from timer refreshes.
     */
    private inner class TokenCallback (private val isLogin: Boolean, private val requestId: Long) : ResponseCallback<IDPTokenResponse?> {

        override fun onFailure(call: HttpCall<IDPTokenResponse?>?, t: Throwable) {
            reportConfigError(message = "requestToken onFailure: ${t.message}", requestId)
        }

        override fun onResponse(call: HttpCall<IDPTokenResponse?>?, response: Response<IDPTokenResponse?>) {
            // A refresh answer arriving after logout (task cancelled and cleared) is dropped, so
            // it cannot restore tokens.
            if (!isLogin && refreshTimerTask == null) {
                MfLogger.debugLog(this@TokenCallback, LogModule.IDP_CLIENT, MfLogger.resultForBoolean(response.isSuccessful)) { "onResponse() Client is logged out" }
                return
            }
            MfLogger.debugLog(this@TokenCallback, LogModule.IDP_CLIENT, MfLogger.resultForBoolean(response.isSuccessful)) { "onResponse() web auth params -> $response" }
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    MfLogger.debugLog(this@TokenCallback, LogModule.IDP_CLIENT) { "onResponse() timeout: " + body.expiresIn + " " }
                    // An empty access token is reported, but a refresh token in the same body is
                    // still stored and a refresh still scheduled.
                    if (!StringUtils.isNonEmptyString(body.acccessToken)) {
                        reportConfigError("Access token is invalid", requestId)
                    } else {
                        accessToken = body.acccessToken
                        // The user id is the JWT "sub" claim; without it the token is not passed
                        // on and an error is reported instead.
                        val username: String? = accessToken?.run { parseUserName(this) }
                        accessToken?.run token@{ username?.run {
                                Authentication.updateIDPToken(Error(0, "", requestId), this@token, this) } ?:
                            run {
                                reportConfigError("User Id is null", requestId)
                            }
                        }  ?: run {
                            reportConfigError("Access token is null", requestId)
                        }
                    }
                    // A missing refresh token keeps the previous one, so a later refresh reuses
                    // the old value.
                    if (!StringUtils.isNonEmptyString(body.refreshToken)) {
                        logError("Refresh token is invalid")
                    } else {
                        refreshToken = body.refreshToken
                    }
                    if (StringUtils.isNonEmptyString(body.acccessToken) && StringUtils.isNonEmptyString(body.refreshToken)) logInfo("Access and refresh tokens are received")

                    var timeout: Long = refreshSeconds
                    if (body.expiresIn != null) {
                        val serverTimeout = body.expiresIn ?: 0L
                        if (serverTimeout > 0) {
                            // With refreshSeconds 60: expiresIn 300 refreshes after 240 s;
                            // expiresIn 40 refreshes after 20 s; null or 0 keeps 60 s.
                            timeout = if (serverTimeout > refreshSeconds) serverTimeout - refreshSeconds else serverTimeout / 2
                        }
                    }
                    // Cancelling first keeps at most one refresh pending, since each successful
                    // answer schedules the next.
                    cancelRefreshTask()
                    refreshTimerTask = object : TimerTask() {
                        override fun run() {
                            refreshAccessToken()
                        }
                    }
                    // Timer.schedule takes milliseconds, hence the factor of 1000.
                    refreshTimerTask?.run { timer.schedule(this, timeout * 1000) }
                } else {
                    reportConfigError("Response body is empty", requestId)
                }
            } else {
                reportConfigError("Login failed (${response.code()}) : ${response.message()}", requestId)
            }
        }
    }

    private fun createTokenCallback(isLogin: Boolean, requestId: Long) : ResponseCallback<IDPTokenResponse?> {
         return TokenCallback(isLogin = isLogin, requestId = requestId)
    }

    /**
     * A request arriving before any token is known waits for the next updateIdpTokens call, not
     * for a later successful login.
     */
    private fun reportRequestError(requestId: Long) {
        if (!StringUtils.isNonEmptyString(accessToken)) {
            pendingRequestIds.add(requestId)
            return
        }
        val error = Error(0, "", requestId);
        updateIdpTokens(error, accessToken ?: "", "")
    }

    /**
     * Reports to the error's own request first, then reuses the same Error object, changing only
     * its request id, for each queued id in arrival order.
     */
    private fun updateIdpTokens(_error: Error, accessToken: String, userId : String) {
        Authentication.updateIDPToken(_error, accessToken, userId)
        while (pendingRequestIds.isNotEmpty()) {
            _error.setRequest(pendingRequestIds.removeAt(0))
            Authentication.updateIDPToken(_error, accessToken, userId)
        }
    }

    /**
     * TimerTask.cancel stops a task that has not run yet; clearing the field is what marks the
     * client as logged out.
     */
    private fun cancelRefreshTask() {
        if (refreshTimerTask != null) {
            refreshTimerTask?.cancel()
            refreshTimerTask = null
        }
    }

    /**
     * JWT.decode reads the claims without checking the signature; a malformed token yields null
     * after logging.
     */
    private fun parseUserName(accessToken: String) : String? {
        return try {
            JWT.decode(accessToken).getClaim("sub").asString()
        } catch (e: JWTDecodeException) {
            logError("Can not read user name from token: ${e.message}")
            null
        }
    }

    /**
     * Logging goes through the IDP client log module, so output depends on that module being
     * enabled.
     */
    private fun logInfo(msg : String) {
        MfLogger.infoIfEnabled(this, LogModule.IDP_CLIENT) { msg }
    }

    private fun logError(msg : String) {
        MfLogger.failIfEnabled(this, LogModule.IDP_CLIENT, LogLevel.ERROR) { msg }
    }
}
