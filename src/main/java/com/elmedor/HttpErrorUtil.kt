/*
 * Turns an OkHttp Response into an exception and recognises a session-expired failure among such
 * exceptions.
 */
package com.elmedor

import java.net.HttpURLConnection
import okhttp3.Response
import org.json.JSONObject

// Utils for http response errors.

fun Response?.toHttpException(): Exception? {
    return when {
        this == null -> Exception("On Response Error : no Response")
        // Codes 200 to 399 give null; a 404, for example, becomes HttpResponseException carrying
        // the body text.
        code in HttpURLConnection.HTTP_OK until HttpURLConnection.HTTP_BAD_REQUEST -> null
        else -> HttpResponseException(
            code,
            body?.string()
        )
    }
}

fun Throwable.isSessionExpired(): Boolean {
    if (this !is HttpResponseException) {
        return false
    }

    if (statusCode != 401) {
        return false
    }

    val errorBody = responseBody ?: return false
    // A body that is not valid JSON makes runCatching yield false.
    return runCatching {
        val json = JSONObject(errorBody)
        json.optString("code") == "0005"
    }.getOrDefault(false)
}
