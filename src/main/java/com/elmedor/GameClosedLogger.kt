package com.elmedor

import kotlin.jvm.functions.Function0

/**
 * Builds a log line naming the closed game's id on each invoke.
 */
internal class GameClosedLogger(
        private val gameId: Long
) : Function0<String> {
    override fun invoke(): String {
        return "PKR - onGameClosed() gameId: $gameId"
    }
}
