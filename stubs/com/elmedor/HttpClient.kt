// Stand-in for the messaging SDK's HTTP client (the evdedex SDK is served by no registry): sends
// the request with OkHttp (POST when it has a body, else GET) and hands the answer to its callback.
package com.elmedor

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

object HttpClient {
    private val client by lazy { OkHttpClient() }

    @JvmStatic
    fun execute(request: HttpRequest2) {
        val builder = try {
            Request.Builder().url(request.url)
        } catch (e: IllegalArgumentException) {
            request.requestCallback?.onError(e)
            return
        }
        request.headers.forEach { (name, value) -> builder.addHeader(name, value) }
        request.requestBody?.let { builder.post(it.content().toRequestBody("application/json".toMediaType())) }
        client.newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                request.requestCallback?.onError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val text = it.body?.string()
                    if (it.isSuccessful) {
                        request.requestCallback?.onSuccess(text)
                    } else {
                        request.requestCallback?.onError(IOException("HTTP ${it.code}: $text"))
                    }
                }
            }
        })
    }
}
