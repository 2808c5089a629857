// Stand-in for the messaging SDK's structured-content logger (the evdedex SDK is served by no
// registry): writes through EvdeDexLogger at warning level, as it takes no error code.
package com.elmedor

object ClientLogger {
    fun error(tag: String, message: String) {
        EvdeDexLogger.logWarning(tag, message)
    }
}
