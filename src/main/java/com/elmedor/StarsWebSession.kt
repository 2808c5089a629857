/*
 * Obtains and caches an authentication token for a web service through a chain of asynchronous
 * callbacks. ensureAuthenticated starts the chain: it checks login, fetches cookies and reduces
 * them to u, token and signature values, merges extra request parameters, resolves a base URL, and
 * POSTs the combined map to a configured session path. Each stage wraps the next stage's callback,
 * so results flow back outward until BooleanCallback reports the outcome. The resolved baseUrl and
 * authToken are shared object state. buildUrl depends on baseUrl having been set by an earlier
 * resolution, and clear resets both so the whole chain runs again.
 */
package com.elmedor

import retrofit2.Response
import android.net.Uri
import android.webkit.URLUtil
import com.google.gson.JsonObject
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfCasinoBonusGameProvider
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.UrlResolverService
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRWebTokenType

object StarsWebSession {
    /**
     * Set only once a URL resolution succeeds, and read by buildUrl; it is null before the first
     * resolution and after clear.
     */
    private var baseUrl: String? = null
    /**
     * Holds the whole session response body serialized with JsonObject.toString, not a single
     * field; any non-empty value makes ensureAuthenticated skip the network chain.
     */
    var authToken: String? = null
        private set

    private class BooleanCallback(
        private val function: (Boolean) -> Unit
    ) : RequestCallback {
        override fun callback(first: Any?, second: Any?, error: Error?) {
            // Success means only that a JSON body arrived. The error argument is ignored, so every
            // failure path, which passes null as the second value, reports false.
            val result = second is JsonObject

            function.invoke(result)
        }
    }

    private class FetchCallback(
        private val delegate: RequestCallback
    ) : ResponseCallback<JsonObject> {
        override fun onResponse(call: HttpCall<JsonObject>, response: Response<JsonObject>) {
            // A non-success HTTP status reaches the delegate as all nulls with no Error, whereas a
            // transport failure below carries an Error naming the request.
            if (!response.isSuccessful) {
                delegate.callback(null, null, null)
            } else {
                val result = response.body()
                delegate.callback(null, result, null)
            }
        }

        override fun onFailure(call: HttpCall<JsonObject>, cause: Throwable) {
            delegate.callback(null, null, Error(-1, "Cannot fetch data from URL: " + call.request()))
        }

    }

    private class AuthTokenCallback(
        private val delegate: RequestCallback
    ) : RequestCallback {


        override fun callback(first: Any?, second: Any?, error: Error?) {
            // With no error but a non-JSON result, the token keeps its previous value and the
            // result is still forwarded unchanged.
            if (error == null) {
                if (second is JsonObject) {
                    authToken = second.toString()
                }
                delegate.callback(first, second, error)
            } else {
                delegate.callback(null, null, Error(-1, error.errStr))
            }
        }
    }

    private class CookieCallback(
        private val delegate: RequestCallback
    ) : RequestCallback {

        override fun callback(obj: Any?, result: Any?, error: Error?) {
            // Missing fields become empty strings, so all three preference keys and map entries
            // are always written; for example, a body without signature stores SBSG as empty.
            if (error == null && result is JsonObject) {
                val u = StringUtils.nullToEmpty(MfJson.getStringByPath(result, "u"))
                val token = StringUtils.nullToEmpty(MfJson.getStringByPath(result, "token"))
                val signature = StringUtils.nullToEmpty(MfJson.getStringByPath(result, "signature"))

                MfPreferences.getInstance().setString("WBID", u)
                MfPreferences.getInstance().setString("SBTK", token)
                MfPreferences.getInstance().setString("SBSG", signature)

                val loginCookies = mutableMapOf<String,String?>().apply {
                    put("u", u)
                    put("token",token)
                    put("signature",signature)
                }
                delegate.callback(null, loginCookies, null)
            } else {
                delegate.callback(null, null, Error(-1, error?.errStr))
            }
        }
    }

    private class AuthParamsCallback(
        private val delegate: RequestCallback
    ) : RequestCallback {
        override fun callback(obj: Any?, result: Any?, error: Error?) {
            if (error == null) {
                // The cookie map built by CookieCallback is mutable, so the bonus-game parameters
                // are merged into the same map that later becomes the POST body.
                val sessionParams = result as MutableMap<String, Any?>
                sessionParams.putAll(MfCasinoBonusGameProvider.buildRequestParams())

                UrlResolverService.getInstance().resolveWithUgc(
                    "stars_web", PYRWebTokenType.PYRT_None, true, SessionCallback(sessionParams, delegate)
                )
            } else {
                delegate.callback(null, null, Error(-1, error.errStr))
            }
        }

        private class SessionCallback(
            private val params: MutableMap<String, Any?>,
            private val delegate: RequestCallback
        ) : RequestCallback {

            override fun callback(resolver: Any?, urlInfo: Any?, error: Error?) {
                if (UrlResolverService.isValidResolvedUrl(error, urlInfo)) {
                    // The resolved value is stored before the URL check below, so an invalid
                    // string still replaces the previous baseUrl.
                    baseUrl = "$urlInfo"

                    if (URLUtil.isValidUrl(baseUrl)) {
                        MfPreferences.getInstance().setString("AUTH_ORIGIN", StringUtils.nullToEmpty(baseUrl))

                        // A missing suffix yields an empty path, so the POST goes to the resolved
                        // origin itself.
                        val getAuthSessionPath = MfLobbyService.getInstance()
                            .getCasinoConfigString("auth_session_suffix") ?: ""

                        sendRequest(buildUrl(getAuthSessionPath), params, AuthTokenCallback(delegate))
                    } else {
                        delegate.callback(null, null, Error(-1, error?.errStr))
                    }
                } else {
                    delegate.callback(null, null, Error(-1, error?.errStr))
                }
            }
        }
    }

    private fun fetchWithParams(callback: RequestCallback) {
        requireLogin(AuthParamsCallback(callback))
    }

    /**
     * Login is checked here and again in fetchCookies; when logged out, the chain stops with an
     * Error before any network call.
     */
    private fun requireLogin(callback: RequestCallback) {
        if (MfRAMService.getInstance().isLoggedIn) {
            fetchCookies(CookieCallback(callback))
        } else {
            callback.callback(null, null, Error(-1, "Not logged in!"))
        }
    }

    private fun fetchCookies(callback: RequestCallback) {
        val ramService = MfRAMService.getInstance()
        val info = PYRWebTokenType.PYRT_RationalWebServices

        if (ramService.isLoggedIn) {
            MfRAMService.getInstance().getCookies(info, true, CookiesCallback(ramService, info, callback))
        } else {
            callback.callback(null, null, Error(-1, "Not logged in!"))
        }
    }

    private fun sendRequest(url: String, params: Map<String, Any?>, callback: RequestCallback) {
        // Sends params as the request body through the shared API client; FetchCallback turns the
        // response into the RequestCallback form the chain expects.
        val call = GameLaunchManager.getApiClient().post(url, params)

        call.enqueue(FetchCallback(callback))
    }

    private class CookiesCallback(
        private val service: MfRAMService,
        private val type: PYRWebTokenType,
        private val delegate: RequestCallback
    ) : RequestCallback {

        override fun callback(obj: Any?, result: Any?, error: Error?) {
            // Login is checked again after the asynchronous cookie call, so a session that ended
            // during the call yields an Error instead of cached cookies.
            if (error == null && service.isLoggedIn) {
                val loginCookies = service.getCookiesCache(type)

                delegate.callback(null, loginCookies, null)
            } else {
                delegate.callback(null, null, Error(-1, error?.errStr))
            }
        }
    }

    private fun hasAuthToken(): Boolean = StringUtils.isNonEmptyString(authToken)

    // Reports true at once when a token is already held, otherwise runs the login flow first.
    fun ensureAuthenticated(function: (Boolean) -> Unit) {
        if (hasAuthToken()) {
            function.invoke(true)
        } else {
            val callback = BooleanCallback(function)

            fetchWithParams(callback)
        }
    }

    fun buildUrl(path: String): String {
        val uri = Uri.Builder()
        val bUrl = UrlUtils.safeParseUri("buildStarsWebUrl()", StringUtils.nullToEmpty(baseUrl))

        uri.scheme(bUrl.scheme)
        uri.authority(bUrl.authority)
        uri.path(path)

        return uri.build().toString()
    }

    /**
     * After this call, ensureAuthenticated runs the full flow again, and buildUrl has no base
     * until a new resolution succeeds.
     */
    fun clear() {
        baseUrl = null
        authToken = null
    }

}
