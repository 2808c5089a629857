/*
 * Lets Moshi read java.net.URI values from JSON strings and write them back in string form.
 */
package com.salesforce.android.smi.network.internal.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.net.URI
import java.net.URISyntaxException

internal class URIAdapter {

    @FromJson
    @Throws(URISyntaxException::class)
    fun fromJson(uri: String): URI = URI(uri)

    @ToJson
    fun toJson(uri: URI): String = uri.toString()
}
