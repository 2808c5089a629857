// Stand-in for the messaging SDK's Room converter of string maps (the SDK is served by no
// registry): stored as a JSON object.
package com.elmedor

import org.json.JSONObject

object MapConverter {
    @JvmStatic
    fun stringToMap(value: String): Map<String, String> {
        val json = JSONObject(value)
        return json.keys().asSequence().associateWith { json.getString(it) }
    }

    @JvmStatic
    fun mapToString(map: Map<String, String>): String = JSONObject(map).toString()
}
