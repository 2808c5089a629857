package com.elmedor

import com.google.gson.JsonObject
import com.elmedor.mpsrv.Error
import retrofit2.Response

// The sign-up checks of the web user service: each runs on the session of StarsWebSession, on the
// paths whose requests HttpUtils signs with the session cookies.

/**
 * GETs path on the web session's origin with params. The callback gets the reply's JSON, or an
 * error when the session, the request or the reply fails.
 */
private fun fetchUserCheck(path: String, params: Map<String, String>, callback: RequestCallback) {
    StarsWebSession.ensureAuthenticated { authenticated ->
        if (!authenticated) {
            callback.callback(null, null, Error(-1, "Not authenticated"))
            return@ensureAuthenticated
        }
        GameLaunchManager.getApiClient().requestJson(StarsWebSession.buildUrl(path), params)
            .enqueue(object : ResponseCallback<JsonObject> {
                override fun onResponse(call: HttpCall<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful) {
                        callback.callback(null, response.body() ?: JsonObject(), null)
                    } else {
                        callback.callback(null, response.code(), Error(-1, response.message()))
                    }
                }

                override fun onFailure(call: HttpCall<JsonObject>, t: Throwable) {
                    callback.callback(null, null, Error(-1, t.message))
                }
            })
    }
}

/** HTTP 409: the checked value already belongs to an account. */
private const val ALREADY_REGISTERED = 409

/**
 * Answers true when the value is free, false when it is already registered, and passes anything
 * else (no answer) on as it came.
 */
private fun checkAvailable(path: String, params: Map<String, String>, callback: RequestCallback) {
    fetchUserCheck(path, params) { obj, result, error ->
        when {
            error == null -> callback.callback(obj, true, null)
            result == ALREADY_REGISTERED -> callback.callback(obj, false, null)
            else -> callback.callback(obj, null, error)
        }
    }
}

/**
 * Whether an Italian fiscal code is still free for a new account.
 */
class FiscalCodeValidator private constructor() {
    fun validateFiscalCode(fiscalCode: String?, callback: RequestCallback) {
        checkAvailable("/user/check/fiscalCode", mapOf("fiscalCode" to fiscalCode.orEmpty()), callback)
    }

    companion object {
        @JvmField
        val instance = FiscalCodeValidator()
    }
}

/**
 * Whether a national document number (DNI, NIE or CNP) is still free for a new account.
 */
object DocumentRegistrationChecker {
    fun checkAvailability(documentNumber: String, callback: RequestCallback) {
        checkAvailable("/user/check/nationalDocument", mapOf("documentNumber" to documentNumber), callback)
    }
}

/**
 * The place of birth that an Italian fiscal code gives: the reply lists the matching
 * "provinceCities" (province, city) or, for one born abroad, the "countries" (countryCode).
 */
object BirthPlaceResolver {
    fun lookupBirthPlace(fiscalCode: String?, callback: RequestCallback) {
        fetchUserCheck("/user/get/italyBirthPlace", mapOf("fiscalCode" to fiscalCode.orEmpty()), callback)
    }
}
