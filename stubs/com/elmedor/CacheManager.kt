// Stand-in for the messaging SDK's cache (the evdedex SDK is served by no registry).
package com.elmedor

import java.util.concurrent.ConcurrentHashMap

object CacheManager {
    private val entries = ConcurrentHashMap<String, Any>()

    @JvmStatic
    fun clear() {
        entries.clear()
    }
}
