// Stand-in for the messaging SDK's cache (the evdedex SDK is served by no registry). Nothing is
// cached through it in this build, so clearing it has nothing to drop.
package com.elmedor

object CacheManager {
    @JvmStatic
    fun clear() {
    }
}
