package com.elmedor

import com.google.gson.JsonElement
import com.elmedor.appupdate.MfJson

/**
 * Reads the on/visibility switches of lobby, config and deep-link JSON after their placeholders
 * are resolved: a boolean or "true"/"false" primitive, or an array that is on when any element
 * is. A missing switch means visible unless a default is given.
 */
object JsonUtils {
    @JvmStatic
    @JvmOverloads
    fun getBoolean(json: JsonElement?, defaultValue: Boolean = true): Boolean =
        if (json != null && json.isJsonArray) MfJson.hasTrueElement(json) else MfJson.asBoolean(json, defaultValue)

    @JvmStatic
    @JvmOverloads
    fun asBoolean(json: JsonElement?, defaultValue: Boolean = true): Boolean = getBoolean(json, defaultValue)

    @JvmStatic
    fun isVisible(json: JsonElement?): Boolean = getBoolean(json)

    @JvmStatic
    fun isTrue(json: JsonElement?): Boolean = getBoolean(json, false)
}
