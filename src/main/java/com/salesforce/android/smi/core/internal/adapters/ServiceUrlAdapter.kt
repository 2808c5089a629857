/*
 * Converts java.net.URL values to and from JSON strings for Moshi.
 */
package com.salesforce.android.smi.core.internal.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.net.MalformedURLException
import java.net.URL

class ServiceUrlAdapter {
    @ToJson
    fun toJson(url: URL): String = url.toString()

    @FromJson
    @Throws(MalformedURLException::class)
    fun fromJson(url: String): URL = URL(url)
}
