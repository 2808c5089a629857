package com.elmedor

import kotlin.jvm.functions.Function0

/**
 * Holds a game id and rebuy flag, formatted into one log line on each invoke.
 */
internal class GameRebuyOpenLogger(
        private val gameId: Long,
        private val rebuyOpen: Boolean
) : Function0<String> {
    override fun invoke(): String {
        return "PKR - onGameRebuyOpen() gameId: $gameId, rebuyOpen: ${rebuyOpen.emoji()}"
    }
}
