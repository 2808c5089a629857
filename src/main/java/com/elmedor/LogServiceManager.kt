package com.elmedor

import android.content.Context
import java.util.HashSet

/**
 * KeyBase Manager de Logs
 */
open class LogServiceManager : LogPreferences() {

    private var keys: HashSet<String> = HashSet()

    private var keysLogType: String? = null

    fun addKey(key: String, logType: String) {
        // Saved keys are loaded while the in-memory set is empty or holds another log type, so
        // the first add merges with them instead of overwriting them.
        if (keys.isEmpty() || keysLogType != logType) {
            keysLogType = logType
            val hashSet = getLogs(buildKey(logType, LOG_SERVICE_TYPE_EVENT_MANAGER))
            keys = if (hashSet != null) HashSet(hashSet) else HashSet()
        }
        keys.add(key)
        // A copy of the whole set is saved again after each add.
        storeLogs(buildKey(logType, LOG_SERVICE_TYPE_EVENT_MANAGER), HashSet(keys))
    }

    open fun clearKeys(logType: String) {
        keys.clear()
        removeLogs(buildKey(logType, LOG_SERVICE_TYPE_EVENT_MANAGER))
    }

    open fun getKeys(logType: String): Set<String>? {
        // This reads the stored set, not the in-memory one.
        return getLogs(buildKey(logType, LOG_SERVICE_TYPE_EVENT_MANAGER))
    }

    fun initialize2(context: Context) {
        initialize(context)
    }

    companion object {
        private const val LOG_SERVICE_TYPE_EVENT_MANAGER = "log_service_type_event_manager"
    }
}
