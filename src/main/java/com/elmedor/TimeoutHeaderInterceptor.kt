/*
 * Reads a millisecond timeout from the LP-timeout request header and applies it to the connect,
 * read and write timeouts of this call only. The header is then stripped before the request
 * proceeds.
 */
package com.elmedor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Okhttp3.Interceptor, sets connect, read and write timeout as long as header message with key was
 * added to the request
 */
class TimeoutHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var mChain = chain

        val request = mChain.request()

        val headerValue = request.header(REQUEST_TIMEOUT)
        // Absent or non-numeric values keep the chain's existing timeouts; "5000" gives 5 seconds
        // for each of the three.
        val mTimeout = headerValue?.toIntOrNull()
        if (mTimeout != null) {
            mChain = withTimeouts(mChain, mTimeout)
        }

        // The header is removed whether or not it parsed, so the server never receives it.
        val mRequest = withoutHeader(request, REQUEST_TIMEOUT)

        return mChain.proceed(mRequest)
    }

    private fun withTimeouts(chain: Interceptor.Chain, time: Int): Interceptor.Chain {
        return chain.withConnectTimeout(time, TimeUnit.MILLISECONDS)
                .withReadTimeout(time, TimeUnit.MILLISECONDS)
                .withWriteTimeout(time, TimeUnit.MILLISECONDS)
    }

    private fun withoutHeader(request: Request, header: String): Request {
        val newBuilder = request.newBuilder()
        newBuilder.removeHeader(header)
        return newBuilder.build()
    }

    companion object {
        const val REQUEST_TIMEOUT = "LP-timeout"
    }

}
