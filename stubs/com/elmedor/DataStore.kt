// Stand-in for the messaging SDK's data store (the evdedex SDK is served by no registry). No
// record is stored through it in this build, so its clear and shut-down calls have nothing to drop.
package com.elmedor

class DataStore private constructor() {
    fun clear() {
    }

    fun clearForLiteLogout() {
    }

    fun shutDown() {
    }

    companion object {
        private val instance = DataStore()

        @JvmStatic
        fun getInstance(): DataStore = instance
    }
}
