package com.elmedor

import kotlin.jvm.functions.Function0

/**
 * Captures the game and message ids and joins them into one log line when invoked.
 */
internal class GameHideMessageLogger(
        private val gameId: Long,
        private val messageId: Long
) : Function0<String> {
    override fun invoke(): String {
        return "PKR - onGameHideMessage() gameId: $gameId, messageId: $messageId"
    }
}
