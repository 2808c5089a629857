// Stand-in for the messaging SDK's Room converter of URLs (the SDK is served by no registry).
package com.elmedor

import java.net.URL

object UrlConverter {
    @JvmStatic
    fun toUrl(value: String?): URL? = value?.let { URL(it) }

    @JvmStatic
    fun fromUrl(url: URL?): String? = url?.toString()
}
