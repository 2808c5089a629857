/*
 * Sends tracing spans as JSON over HTTP POST. export maps the spans together with the export
 * config into JSON and builds a body. It wraps the body in a request that carries JSON headers and
 * a callback that only logs the outcome, then sends it with a timeout of 30000. Nothing is sent
 * when the builder returns null.
 */
package com.elmedor

import io.opentelemetry.sdk.trace.data.SpanData

class OtlpHttpExporter(
    private var endpointUrl: String,
    private var exportConfig: ExportResourceConfig
) : SpanExporter {

    companion object

    /**
     * Outcomes are only logged. A failure is not retried and is not passed back to export's
     * caller.
     */
    private class ExportCallback : DownloadCallback<String, Exception> {
        override fun onError(error: Exception) {
            AppLogger.logDebug("OtlpHttpExporter", "onError")
        }

        override fun onSuccess(result: String) {
            AppLogger.logDebug("OtlpHttpExporter", "onSuccess")
        }
    }

    private fun configuredJsonRequest(body: JsonPayload): HttpRequest2 {
        return HttpRequest2(url = endpointUrl, seriesId = SdkRequestType.NOT_TRACKING).apply {
            setBody(body = JsonRequestBody(body))
            applyHeaders()
            setCallback(callback = ExportCallback())
        }
    }

    private fun HttpRequest2.applyHeaders() {
        addHeader(key = "Content-type", header = "application/json")
        addHeader(key = "Accept", header = "application/json")
    }

    private fun sendPostRequest(request: HttpRequest2) {
        AppLogger.logDebug("OtlpHttpExporter", "Otel sendPostRequest: url : ${request.url}")

        // The timeout is set just before sending, so every request that goes through this path
        // gets the same value.
        request.apply { setTimeout(timeout = 30000) }

        HttpClient.send(request = request)
    }

    override fun export(payload: List<SpanData>) {
        val json = RequestMapper.map(exportModel = exportConfig, spans = payload)
        val builder = JsonBuilder().add(json).build()
        // A null body from build() skips the request entirely, and the caller is given no sign of
        // it.
        builder?.let { body ->
            AppLogger.logDebug("OtlpHttpExporter", "Otel export body: $body")
            sendPostRequest(configuredJsonRequest(body = body))
        }
    }
}
