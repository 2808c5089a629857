/*
 * Formats log lines as level, tag and message and forwards them to Logger. DEBUG lines go out only
 * in internal builds.
 */
package com.elmedor.mpsrv.impl

import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.Logger

/**
 * Helper wrapper class for the [Logger].
 */
internal object Log {
    enum class Level { DEBUG, INFO, WARN, FAIL }

    object Tags {
        const val BILL = "BILL"
    }

    val levelNameMaxLen = 4

    @JvmStatic
    fun log(level: Level, tag: String, format: String, vararg args: Any) {
        // runCatching swallows any exception, such as a format string that does not match its
        // arguments, so logging never throws to the caller.
        runCatching {
            if (Configuration.isInternalBuild() || level != Level.DEBUG) {
                // Example: WARN with tag BILL gives "WARN: BILL - " before the message.
                val formatLevel = "${level.name.padEnd(levelNameMaxLen)}: "
                val formatTag = "${tag.padEnd(4)} - "
                val message = String.format(format, *args)
                Logger.log(false, formatLevel + formatTag + message)
            }
        }
    }
}
