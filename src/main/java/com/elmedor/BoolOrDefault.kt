package com.elmedor

import com.google.gson.JsonElement

/**
 * A flag that may be absent from lobby JSON, read with a fallback.
 */
fun boolOrDefault(value: JsonElement?, default: Boolean): Boolean =
    if (value != null && value.isJsonPrimitive) value.asBoolean else default
