/*
 * Wraps Uri parsing so that null or blank input is reported and parsed as about:blank instead.
 */
package com.elmedor.mpbba.api.utils

import android.net.Uri
import com.elmedor.mpbba.api.PlatformApplication

object UrlUtils {

    @JvmStatic
    fun Uri.isNotAboutBlank() = toString() != "about:blank"

    @JvmStatic
    fun safeParseUri(caller: String, url: String?): Uri {
        val fixedUrl = if (url.isNullOrBlank()) {
            "UrlUtils: $caller is trying to parse an invalid URL with value: $url"
                .also { PlatformApplication.getInstance().onReportError(it, Throwable(it)) }
            "about:blank"
        } else {
            url
        }
        return Uri.parse(fixedUrl)
    }
}
