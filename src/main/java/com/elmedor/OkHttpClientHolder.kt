/*
 * Keeps one shared OkHttpClient for web sockets and pinned requests, and swaps it for a rebuilt
 * copy when the requested certificate pins change. All public methods are synchronized on the
 * object, so the swap and each use of client do not interleave.
 */
package com.elmedor

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.util.concurrent.TimeUnit
import okhttp3.Callback
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

object OkHttpClientHolder {
    private var client: OkHttpClient = buildClient()


    @JvmStatic
    @Synchronized
    fun cancelAll2() {
        client.dispatcher.cancelAll()
    }

    private fun buildClient(): OkHttpClient {
        // Pings every 20 seconds on web sockets; connect, read and write each time out after one
        // minute.
        return OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor())
            .pingInterval(20, TimeUnit.SECONDS)
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .followRedirects(true)
            .build()
    }

    @JvmStatic
    @Synchronized
    fun newWebSocket(request: Request, listener: WebSocketListener): WebSocket {
        return client.newWebSocket(request, listener)
    }

    @JvmStatic
    @Synchronized
    fun enqueueWithPinning(request: Request, pins: List<String>, callback: Callback) {
        val builder = CertificatePinner.Builder()
        for (pin in pins) {
            // Every pin is registered under the host of the request.
            builder.add(request.url.host, pin)
        }
        val newPinner = builder.build()

        // A new client is built only when the pin set differs, and newBuilder keeps the other
        // settings. An empty list yields no pins and replaces any earlier ones.
        if (client.certificatePinner.pins != newPinner.pins) {
            client = client.newBuilder()
                .certificatePinner(newPinner)
                .build()
        } else {
            AppLogger.logDebug("OkHttpClientHolder", "Pinning keys are the same. Skipping building new client.")
        }

        FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback)
    }

}
