/*
 * Builds one HTTP client with a default and a request interceptor, then a ServiceApi at the given
 * base URL using the serializer's converter. getService returns that same instance each time.
 */
package com.elmedor

import java.net.URL

internal class ServiceClient private constructor(url: URL) : BaseServiceClient() {

    private val interceptor = RequestInterceptor.create()

    private val httpClient = newHttpClientBuilder()
        .addInterceptor(defaultInterceptor())
        .addInterceptor(interceptor)
        .build()

    private val service = serviceBuilder()
        .baseUrl(url)
        .addConverterFactory(ConverterFactory.create(serializer()))
        .client(httpClient)
        .build()
        .create(ServiceApi::class.java)

    fun getService() = service

    companion object {
        /**
         * This is the only way to construct a client, and each call builds a new one.
         */
        fun create(url: URL): ServiceClient = ServiceClient(url)
    }
}
