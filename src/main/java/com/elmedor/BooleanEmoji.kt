package com.elmedor

/**
 * A flag in log lines, shown as MfLogger's success or failure emoji.
 */
fun Boolean?.emoji(): String = MfLogger.emojiForBoolean(this)
