// Stand-in for the messaging SDK's data store (the evdedex SDK is served by no registry): the
// SDK's in-memory records, emptied on logout.
package com.elmedor

import java.util.concurrent.ConcurrentHashMap

class DataStore private constructor() {
    private val records = ConcurrentHashMap<String, Any>()

    fun clear() {
        records.clear()
    }

    /** A lite logout drops the same records; nothing else is held here. */
    fun clearForLiteLogout() {
        records.clear()
    }

    fun shutDown() {
        records.clear()
    }

    companion object {
        private val instance = DataStore()

        @JvmStatic
        fun getInstance(): DataStore = instance
    }
}
