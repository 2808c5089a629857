package com.elmedor

/**
 * Receives the pass/fail outcome of a check (the location checks of MfLocationUtils).
 */
interface SimpleResultCallback {
    fun onSimpleResult(result: Boolean)
}
