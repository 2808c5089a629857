package com.elmedor

/**
 * The level word that starts each console line written by MfLogger.
 */
enum class LogPrefix {
    DEBUG,
    WARN,
    INFO,
    FAIL
}
