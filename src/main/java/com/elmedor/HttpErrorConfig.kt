package com.elmedor

/**
 * HTTP status codes whose errors are not traced, read from the remote config key
 * "http_error_ignored_status_codes" as a comma-separated list; none when the key is absent.
 */
object HttpErrorConfig {

    @JvmStatic
    fun ignoredStatusCodes(): List<String> =
        RemoteConfigManager.getString("http_error_ignored_status_codes")
            .split(',').map { it.trim() }.filter { it.isNotEmpty() }
}
