package com.salesforce.android.smi.core.internal.adapters

import com.elmedor.FromJson
import com.elmedor.ToJson
import java.net.MalformedURLException
import java.net.URL

class ServiceUrlAdapter {
    @ToJson
    fun toJson(url: URL): String = url.toString()

    /**
     * Throws MalformedURLException when the string has no protocol or an unknown one; toJson
     * writes the form this parses back.
     */
    @FromJson
    @Throws(MalformedURLException::class)
    fun fromJson(url: String): URL = URL(url)
}
