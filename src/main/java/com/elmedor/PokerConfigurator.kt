package com.elmedor

import com.google.gson.JsonObject

/**
 * Holds the poker configuration and styling from the lobby configuration, as the one JSON string
 * the poker engine's start takes ({"config": ..., "styling": ...}).
 */
object PokerConfigurator {
    @JvmStatic
    var engineParams: String = ""
        private set

    @JvmStatic
    fun configure(config: JsonObject, styling: JsonObject) {
        engineParams = JsonObject().apply {
            add("config", config)
            add("styling", styling)
        }.toString()
    }
}
