/*
 * Lenient URL and URI parsing that logs a warning and returns null instead of throwing.
 */
package com.elmedor

import android.net.Uri
import java.net.MalformedURLException
import java.net.URL
import java.util.logging.Level
import java.util.logging.Logger

internal abstract class UrlUtils2 {
    companion object {
        private val log: Logger = Logger.getLogger(UrlUtils2::class.java.name)

        fun parseUrl(url: String?): URL? {
            return try {
                if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) URL("http://$url")
                else URL(url)
            } catch (e: MalformedURLException) {
                log.log(Level.WARNING, "URL is malformed: " + e.message + ".")
                null
            }
        }

        fun parseUri(uri: String): Uri? {
            return try {
                // Any exception from Uri.parse is logged at WARNING level and turned into a null
                // result.
                Uri.parse(uri)
            } catch (e: Exception) {
                log.log(Level.WARNING, "URI is invalid: " + e.message + ".")
                null
            }
        }
    }
}
