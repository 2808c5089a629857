package com.elmedor

/**
 * A failed game launch or request as the health reports carry it: the error code and its text.
 */
class LaunchErrorReport(val code: Int, val message: String?) {

    fun attributes(): Map<String, Any> = mapOf("code" to code, "message" to (message ?: ""))
}
