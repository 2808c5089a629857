/*
 * Handles the result of an error-report upload. Success is ignored. A failure is logged as a
 * warning, and if it is an SSLPeerUnverifiedException, a certificate error action is broadcast
 * first.
 */
package com.elmedor

import javax.net.ssl.SSLPeerUnverifiedException
import org.json.JSONObject

internal class ErrorUploadCallback : LogUploader.UploadListener {
    override fun onSuccess(message: String?) {
        // no-op
    }

    override fun onFailure(reports: List<JSONObject?>?, throwable: Throwable?) {
        if (throwable is SSLPeerUnverifiedException) {
            LocalBroadcaster.broadcast("certificate_error_action")
        }
        EvdeDexLogger.logWarning(LoggosReporter.LOGGOS_TAG,
            "uploadNow: Failed to upload error report to loggos: $throwable")
    }
}
