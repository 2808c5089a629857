/*
 * Adapts an HTTP download callback to an UploadListener. Success logs and passes the response on
 * as a String, and failure logs a warning and hands back the sent messages with the error. With a
 * null listener, only logging happens.
 */
package com.elmedor

import com.elmedor.LogUploader.UploadListener
import org.json.JSONObject

internal class LogUploadCallback(_callback: UploadListener?, list: List<JSONObject?>?) :
    DownloadCallback<Any?, Throwable> {
    private val callback: UploadListener? = _callback
    private val messages: List<JSONObject?>? = list

    override fun onSuccess(response: Any?) {
        // A non-null response that isn't a String makes this cast throw.
        notifySuccess(response as String?)
    }

    override fun onError(error: Throwable?) {
        EvdeDexLogger.logWarningWithCause(
            "LoggosUploader",
            "Error uploading report to Loggos.",
            error
        )
        if (callback != null) {
            callback.onFailure(messages, error)
        }
    }

    fun notifySuccess(response: String?) {
        EvdeDexLogger.logInfo("LoggosUploader", "Successfully uploaded report to Loggos.")
        if (callback != null) {
            callback.onSuccess(response)
        }
    }
}
