/*
 * Merges two URLs through Uri.Builder, starting from the original and overwriting parts taken from
 * the replacement. Parsing goes through UrlUtils.safeParseUri, and any Throwable is reported and
 * turns the result into an empty string.
 */
package com.elmedor.mpbba.api.utils

import android.net.Uri
import com.elmedor.mpbba.api.PlatformApplication

object UrlOverrideUtils {

    /**
     * Overrides scheme, authority and path of [originalUrl] with the non-empty ones of
     * [replacementUrl] and appends its query parameters.
     */
    @JvmStatic
    fun overrideUrl(originalUrl: String, replacementUrl: String): String {
        try {
            val replacement = UrlUtils.safeParseUri("overrideUrl()", replacementUrl)
            val builder: Uri.Builder =
                UrlUtils.safeParseUri("overrideUrl()", originalUrl).buildUpon()
            replacement.scheme.setIfNotEmpty { builder.scheme(it) }
            replacement.authority.setIfNotEmpty { builder.authority(it) }
            replacement.path.setIfNotEmpty { builder.path(it) }
            replacement.queryParameterNames.forEach { key ->
                builder.appendQueryParameter(key, replacement.getQueryParameter(key))
            }
            return builder.build().toString()
        } catch (t: Throwable) {
            PlatformApplication.getInstance().onReportError("overrideUrl failed", t)
        }
        return ""
    }


    /**
     * Calls func only for a non-null, non-empty receiver; the builder it returns is ignored.
     */
    fun String?.setIfNotEmpty(func: (String) -> Uri.Builder?) {
        if (takeIf { !isNullOrEmpty() } != null) func(this!!)
    }
}
