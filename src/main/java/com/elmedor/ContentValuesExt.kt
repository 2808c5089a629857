package com.elmedor

import android.content.ContentValues
import android.content.SharedPreferences

/**
 * Puts each entry of [values] into the editor by its type; a null value removes the key.
 */
fun SharedPreferences.Editor.applyContentValues(values: ContentValues): SharedPreferences.Editor {
    for ((key, value) in values.valueSet()) {
        when (value) {
            null -> remove(key)
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is Double -> putFloat(key, value.toFloat())
            else -> putString(key, value.toString())
        }
    }
    return this
}
