/*
 * Carries success, changed, kind and time, and toMap exposes them under the same keys.
 */
package com.elmedor

data class MfACMSPayload(
    val success: Boolean,
    val changed: Boolean,
    val kind: String,
    val time: Long,
) {

    fun toMap() = mapOf(
        "success" to success,
        "changed" to changed,
        "kind" to kind,
        "time" to time
    )
}
