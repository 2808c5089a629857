/*
 * Wraps another upload listener and passes every success and failure on to it unchanged. Before
 * passing on an SSLPeerUnverifiedException failure, it first broadcasts a certificate error
 * action.
 */
package com.elmedor

import javax.net.ssl.SSLPeerUnverifiedException
import org.json.JSONObject

internal class CertificateAwareCallback(private val listener: LogUploader.UploadListener) : LogUploader.UploadListener {
    override fun onFailure(reports: List<JSONObject?>?, throwable: Throwable?) {
        if (throwable is SSLPeerUnverifiedException) {
            LocalBroadcaster.broadcast("certificate_error_action")
        }
        listener.onFailure(reports, throwable)
    }

    override fun onSuccess(message: String?) {
        listener.onSuccess(message)
    }

}
