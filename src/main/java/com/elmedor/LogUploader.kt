/*
 * Sends a batch of JSON log records as one JSON array over HTTPS to the domain's loggos endpoint,
 * with a fixed appName query parameter. The request carries the caller's extras and a
 * LogUploadCallback, which returns the original list to the listener on failure.
 */
package com.elmedor

import android.net.Uri
import org.json.JSONArray
import org.json.JSONObject

/**
 * Uploads log reports to the Loggos service.
 */
open class LogUploader {
    interface UploadListener {
        fun onSuccess(response: String?)
        fun onFailure(messages: List<JSONObject?>?, error: Throwable?)
    }

    fun upload(
        domain: String,
        list: List<JSONObject>,
        extras: List<Pair<String, String>>,
        callback: UploadListener?
    ) {
        // If the domain or list is empty, this logs a warning and returns without ever calling the
        // listener.
        if (domain.isEmpty() || list.isEmpty()) {
            EvdeDexLogger.logWarning(LOGGOS_TAG, "Domain or Message is empty. Did not send log to Loggos.")
            return
        }
        val logBody = JSONArray()
        for (jsonObject in list) {
            logBody.put(jsonObject)
        }
        val uri = "https://" + String.format("%s/api/loggos/log/", domain)
        val endpoint = Uri.parse(uri).buildUpon()
            .appendQueryParameter("appName", "messaging_SDK_Android").build()
        val request = HttpRequest2(endpoint.toString(), SdkRequestType.HTTP_REQUEST)
        request.setBody(JsonBody(logBody))
        request.setExtras(extras)
        request.setCallback(LogUploadCallback(callback, list))
        HttpClient.execute(request)
    }

    companion object {
        private const val LOGGOS_TAG = "LoggosUploader"
    }
}
