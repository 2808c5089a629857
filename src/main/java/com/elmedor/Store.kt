/*
 * Persists strings, longs, booleans and string sets in one private SharedPreferences file named
 * "store", reached through a lazily created singleton. Every getter and setter passes its key
 * through keyOf, so the same key under two instance ids becomes two separate entries. Writes use
 * apply, so they return before the value reaches disk.
 */
package com.elmedor

import android.content.Context
import android.content.SharedPreferences

/**
 * Values kept across app starts, each under its key for one brand (instance) id; an empty id keeps
 * values that belong to no brand.
 */
class Store private constructor(private val prefs: SharedPreferences) {

    /**
     * For example, key "lastSeen" with instance id "abc" is stored as "abc.lastSeen", and with an
     * empty id as plain "lastSeen".
     */
    private fun keyOf(key: String, instanceId: String) = if (instanceId.isEmpty()) key else "$instanceId.$key"

    fun getString(key: String, instanceId: String, defaultValue: String?): String? =
        prefs.getString(keyOf(key, instanceId), defaultValue)

    fun setString(key: String, instanceId: String, value: String?) {
        prefs.edit().putString(keyOf(key, instanceId), value).apply()
    }

    fun getLong(key: String, instanceId: String, defaultValue: Long): Long =
        prefs.getLong(keyOf(key, instanceId), defaultValue)

    fun setLong(key: String, instanceId: String, value: Long) {
        prefs.edit().putLong(keyOf(key, instanceId), value).apply()
    }

    fun getBoolean(key: String, instanceId: String, defaultValue: Boolean): Boolean =
        prefs.getBoolean(keyOf(key, instanceId), defaultValue)

    fun setBoolean(key: String, instanceId: String, value: Boolean) {
        prefs.edit().putBoolean(keyOf(key, instanceId), value).apply()
    }

    /**
     * Reads with a null default and substitutes defaultValue afterwards, so a missing entry
     * returns the caller's set.
     */
    fun getStringSet(key: String, instanceId: String, defaultValue: Set<String>): Set<String> =
        prefs.getStringSet(keyOf(key, instanceId), null) ?: defaultValue

    fun setStringSet(key: String, instanceId: String, value: Set<String>) {
        prefs.edit().putStringSet(keyOf(key, instanceId), value).apply()
    }

    fun remove(key: String, instanceId: String) {
        prefs.edit().remove(keyOf(key, instanceId)).apply()
    }

    companion object {
        @Volatile
        private var instance: Store? = null

        @JvmStatic
        fun getInstance(): Store = instance ?: synchronized(this) {
            instance ?: Store(
                InfraManager.instance.getApplicationContext().getSharedPreferences("store", Context.MODE_PRIVATE)
            ).also { instance = it }
        }
    }
}
