package com.elmedor

import com.google.gson.Gson
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyServiceExt

/**
 * Where health counters go and how one report is written: a JSON object with the event name under
 * "name" and each attribute beside it.
 */
object HealthEndpoint {
    /** The "healthCounters.url" config value, ending in "/" as Retrofit requires. */
    fun baseUrl(): String {
        val url = MfJson.asStringOr(MfLobbyServiceExt.getConfigValue("cfg", "healthCounters.url"), "")
        return if (url.endsWith("/")) url else "$url/"
    }

    fun buildMessage(name: AppHealthMetric, attributes: Map<String, Any?>): String {
        val message = LinkedHashMap<String, Any?>()
        message["name"] = name.description()
        message.putAll(attributes)
        return Gson().toJson(message)
    }
}
