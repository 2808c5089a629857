/*
 * Stores log string sets in one private SharedPreferences file under keys built from group names.
 * Until initialize has run, every write does nothing and every read returns null.
 */
package com.elmedor

import android.content.Context
import android.content.SharedPreferences
import java.util.HashSet

abstract class LogPreferences {
    private var prefs: SharedPreferences? = null
    /**
     * Counter group comes first, e.g. buildKey("errors", "net") gives "net::errors".
     */
    fun buildKey(logsCounterGroupName: String, counterGroupName: String) = "$counterGroupName::$logsCounterGroupName"
    fun clearAll() {
        EvdeDexLogger.logDebug(TAG, "Clear all logs from preferences")
        prefs?.edit()?.clear()?.apply()
    }
    fun getLogs(keyLog: String): Set<String>? {
        EvdeDexLogger.logDebug(TAG, "Return logs from preferences")
        // Null both before initialize and when nothing was stored under the key.
        return prefs?.getStringSet(keyLog, null)
    }
    fun initialize(context: Context) {
        // Only the first call opens the file; later contexts are ignored.
        if (prefs == null) {
            EvdeDexLogger.logInfo(TAG, "Initializing log preferences....")
            prefs = context.getSharedPreferences(LP_LOG_SHARED_PREF, Context.MODE_PRIVATE)
        }
    }
    fun removeLogs(key: String) {
        EvdeDexLogger.logDebug(TAG, "Clear logs from preferences for a key: {$key}")
        prefs?.edit()?.remove(key)?.apply()
    }
    fun storeLogs(key: String, logs: HashSet<String>) {
        EvdeDexLogger.logDebug(TAG, "Storing logs in preferences")
        // apply writes asynchronously and replaces any set already stored under the key.
        prefs?.edit()?.putStringSet(key, logs)?.apply()
    }
    companion object {
        private const val TAG = "LogPreferences"
        private const val LP_LOG_SHARED_PREF = "lp_log_shared_pref"
    }
}
