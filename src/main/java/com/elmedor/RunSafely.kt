package com.elmedor

/**
 * Runs an optional UI step; a failure is logged instead of taking the screen down.
 */
inline fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        MfLogger.warnMessage(e) { "runSafely: ${e.message}" }
    }
}
