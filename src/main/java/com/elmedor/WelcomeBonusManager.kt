/*
 * Resolves the welcome bonus in asynchronous steps. refresh clears the cached state, asks the CRM
 * zone for a URL, downloads and parses the bonus JSON found there, and can then check its code
 * through validateCode. Results land in shared mutable fields that findBonusByCode and isEnabled
 * read later, so those readers see new values only after the callbacks have run. Each step reports
 * through RequestCallback, with the payload in arg and any failure in error.
 */
package com.elmedor

import retrofit2.Response
import android.net.Uri
import android.webkit.URLUtil
import com.google.gson.JsonObject
import com.elmedor.MfLogger.warnLogDefaults
import com.elmedor.casinog.App
import com.elmedor.casinog.models.r2d.Bonus
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfStarsCRM
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpsrv.Error

object WelcomeBonusManager {

    /**
     * Starts true; refresh sets it false when the deposit flag is off or the CRM zone yields no
     * bonus, and true when a bonus arrives.
     */
    private var enabled = true
    private val WELCOME_BONUS_CODE = "WELCOMEBONUSNG"

    /**
     * Null means no refresh has finished since the last reset; refresh fills it from the
     * validation result, or with true when validation is disabled.
     */
    var cachedValid: Boolean? = null
    /**
     * crmBonus comes from the CRM zone URL and codeInfoBonus from the bonus-code lookup in
     * validateCode; findBonusByCode chooses between them.
     */
    var crmBonus: Bonus? = null
    var codeInfoBonus: Bonus? = null

    /**
     * Works in two hops: requestZone yields a URL string, then the JSON at that URL is fetched and
     * passed to parseBonus. An error, a non-string result or an invalid URL ends with an Error in
     * the callback and no bonus.
     */
    private fun fetchCrmBonus(callback: RequestCallback) {
        MfStarsCRM.getInstance()
                .requestZone(WELCOME_BONUS_CODE,
                        object : RequestCallback {
                            override fun callback(context: Any?, arg: Any?, error: Error?) {
                                if (error != null) {
                                    callback.callback(null, null,
                                            Error(-1, "Mf - Cannot resolve zone: $WELCOME_BONUS_CODE"))
                                    warnLogDefaults { "Mf - Cannot resolve zone: $WELCOME_BONUS_CODE" }
                                } else if (arg is String && URLUtil.isValidUrl(arg)) {
                                    val url = arg
                                    GameLaunchManager.getApiClient()
                                            .fetchFromUrl(url, emptyMap())
                                            .enqueue(object : ResponseCallback<JsonObject> {
                                                override fun onResponse(call: HttpCall<JsonObject>, response: Response<JsonObject>) {
                                                    if (response.isSuccessful()) {
                                                        // The body is converted to its string form so that
                                                        // parseBonus can apply its regex-based parsing to
                                                        // the raw JSON text.
                                                        parseBonus("${response.body()}", callback)
                                                    } else {
                                                        callback.callback(null, null,
                                                                Error(-1, "Cannot fetch data from URL: $url"))
                                                    }
                                                }

                                                override fun onFailure(call: HttpCall<JsonObject>, t: Throwable) {
                                                    callback.callback(null, null,
                                                            Error(-1, "Cannot fetch data from URL: $url"))
                                                }
                                            })
                                } else {
                                    callback.callback(null, null,
                                            Error(-1, "Mf - Cannot resolve zone: $WELCOME_BONUS_CODE"))
                                    warnLogDefaults { "Mf - Cannot resolve zone: $WELCOME_BONUS_CODE" }
                                }
                            }
                        })
    }

    /**
     * Sends the auth token, or an empty string when there is none, with the path and code; a
     * successful response passes the JSON body as arg.
     */
    private fun fetchBonusData(path: String, code: String, callback: RequestCallback) {
        GameLaunchManager.getApiClient()
                .fetchBonusCodeInfo(StringUtils.nullToEmpty(StarsWebSession.authToken),
                        path, code)
                .enqueue(object : ResponseCallback<JsonObject> {
                    override fun onResponse(call: HttpCall<JsonObject>, response: Response<JsonObject>) {
                        if (response.isSuccessful()) {
                            callback.callback(null, response.body(), null)
                        } else if (response.code() == 408) {
                            callback.callback(null, null, null)
                        } else {
                            callback.callback(null, null,
                                    Error(-1, "Cannot fetch data from URL: $response"))
                        }
                    }

                    override fun onFailure(call: HttpCall<JsonObject>, t: Throwable) {
                        callback.callback(null, null,
                                Error(-1, "Cannot fetch data from URL: " + call.request()))
                    }
                })
    }

    private fun parseBonus(jsonStr: String, callback: RequestCallback) {
        val bonusesElement = R2dConfig.INSTANCE.getR2dBonuses()
        val bonus = R2DFormUtils.parseBonusWithRegex(bonusesElement, jsonStr)
        // The image URL is normalised before the bonus reaches callers; an unparsable URL becomes
        // null instead of failing the parse.
        bonus.image = sanitizeImageUrl(bonus.image)
        callback.callback(null, bonus, null)
    }

    private fun scheduleToast(msg: String) {
        // Only debug builds show these notices, and the app handler posts each one 2000 ms later.
        if (MfLogger.DEBUG_MODE) {
            App.sHandler.postDelayed({ UiUtils.showSnackbar(msg) }, 2000)
        }
    }

    /**
     * Rebuilds the URL from scheme, authority and path only, so the query and fragment are dropped
     * and a missing scheme becomes https; any exception yields null.
     */
    private fun sanitizeImageUrl(imgUrl: String?): String? {
        if (imgUrl == null) return null

        return try {
            val builder = Uri.Builder()
            with(UrlUtils.safeParseUri("MfR2DBonusesService.urlFallback()", imgUrl)) {
                builder.scheme(scheme ?: "https")
                builder.authority(authority)
                builder.path(path)
                builder.build().toString()
            }
        } catch (e: Exception) {
            null
        }
    }

    fun refresh(callback: RequestCallback) {
        // Cached results and the web session are cleared first, so readers don't see values from
        // an earlier round while the new one is in flight.
        cachedValid = null
        crmBonus = null
        codeInfoBonus = null
        StarsWebSession.clear()

        // With the flag off, the manager is disabled and the callback gets no data and no error,
        // and the CRM request is skipped.
        if (FeatureFlag.SW_DEPOSIT.off()) {
            enabled = false
            callback.callback(null, null, null)
            return
        }

        fetchCrmBonus(object : RequestCallback {
            override fun callback(context: Any?, arg: Any?, error: Error?) {
                when (arg) {
                    is Bonus -> {
                        setEnabled(true)
                        // With validation on, crmBonus and cachedValid are set only inside
                        // validateCode's callback, so findBonusByCode returns null for the CRM
                        // bonus until that callback runs.
                        if (R2dConfig.INSTANCE.isWelcomeBonusValidationEnabled()) {
                            val code = StringUtils.nullToEmpty(arg.code)
                            validateCode(code, object : RequestCallback {
                                override fun callback(context: Any?, result: Any?, error: Error?) {
                                    crmBonus = arg
                                    // A non-Boolean result counts as invalid; for example, a null
                                    // result sets cachedValid to false and schedules a debug
                                    // notice.
                                    cachedValid = result as? Boolean ?: false
                                    if (cachedValid == false) {
                                        scheduleToast("CRM zone's ($WELCOME_BONUS_CODE) welcome bonus is invalid.")
                                    }
                                    callback.callback(null, cachedValid, null)
                                }
                            })
                        } else {
                            crmBonus = arg
                            cachedValid = true
                            callback.callback(null, cachedValid, null)
                        }
                    }
                    else -> {
                        // Any arg that is not a Bonus, including null after an error, disables the
                        // manager and forwards the zone's error text.
                        setEnabled(false)
                        callback.callback(null, null, Error(-1, error?.errStr))
                        scheduleToast("CRM zone ($WELCOME_BONUS_CODE) is not available.")
                    }
                }
            }
        })
    }

    /**
     * Answers through the callback with a Boolean. The answer is false only when the lookup
     * reports an error; it is true on success, on a 408, and when authentication fails, in which
     * case no lookup is made.
     */
    fun validateCode(code: String, callback: RequestCallback) {
        StarsWebSession.ensureAuthenticated { success ->
            if (success) {
                // The previous lookup result is cleared only after authentication succeeds, so a
                // failed login keeps it.
                codeInfoBonus = null
                val pathSuffix = MfLobbyService.getInstance()
                        .getCasinoConfigString("bonus_code_info_suffix")
                // A missing config suffix is passed to buildUrl as an empty string.
                val path = StarsWebSession.buildUrl(pathSuffix ?: "")
                fetchBonusData(path, code, object : RequestCallback {
                    override fun callback(context: Any?, arg: Any?, error: Error?) {
                        if (error != null) {
                            callback.callback(null, false, null)
                        } else {
                            if (arg is JsonObject) {
                                codeInfoBonus = R2DFormUtils.parseBonus(arg, code)
                            }
                            callback.callback(null, true, null)
                        }
                    }
                })
            } else {
                callback.callback(null, true, null)
            }
        }
    }

    fun isEnabled(): Boolean = enabled

    /**
     * A null code or a null isCrmOnly gives null; otherwise isCrmOnly chooses which cached bonus
     * to compare. For example, isCrmOnly false with a code equal to codeInfoBonus.code returns
     * codeInfoBonus.
     */
    fun findBonusByCode(code: String?, isCrmOnly: Boolean?): Bonus? {
        if (code == null || isCrmOnly == null) return null

        return when {
            isCrmOnly && code == crmBonus?.code -> crmBonus
            !isCrmOnly && code == codeInfoBonus?.code -> codeInfoBonus
            else -> null
        }
    }

    fun setEnabled(value: Boolean) {
        this.enabled = value
    }
}
