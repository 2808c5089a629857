package com.elmedor

/**
 * Outcome shown as an emoji in front of each MfLogger message.
 */
enum class LogLevel(val emojiValue: String) {
    SUCCESS("\u2705"),
    WARNING("\u26A0\uFE0F"),
    ERROR("\u274C")
}
