package com.elmedor

/**
 * One line kept in EvdeDexLogger's cache: its level, the caller's tag, the text and the optional
 * cause.
 */
data class LogEntry(
    val level: LogSeverity,
    val tag: String,
    val message: String,
    val cause: Throwable?
)
