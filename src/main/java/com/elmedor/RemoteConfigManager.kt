package com.elmedor

/**
 * The app's remote configuration. Firebase Remote Config is not part of this build, so nothing is
 * fetched: every key reads as absent, which callers get as an empty string (Remote Config's own
 * default for a key without a value).
 */
object RemoteConfigManager {

    private val values = HashMap<String, String>()

    @JvmStatic
    fun initialize() {
        values.clear()
    }

    @JvmStatic
    fun getString(key: String): String = values[key].orEmpty()

    /**
     * The connect settings handed to the server layer as its config ini.
     */
    @JvmStatic
    fun getConnectConfig(): String = getString("connect")
}
