package com.elmedor

/**
 * MfLogger's switches: [internal] turns console logging on, [toFile] file logging; logging is
 * enabled while either is on.
 */
class LogConfig(private var internal: Boolean, private var toFile: Boolean) {

    fun isEnabled(): Boolean = internal || toFile

    fun isConsoleLogging(): Boolean = internal

    fun setInternal(value: Boolean) {
        internal = value
    }

    fun setToFile(value: Boolean) {
        toFile = value
    }
}
