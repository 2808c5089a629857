package com.elmedor

import kotlin.jvm.functions.Function0

/**
 * Stores a game id and showdown flag and formats both into a log line when invoked.
 */
internal class GameShowdownRoundLogger(
        private val gameId: Long,
        private val showdownRound: Boolean
) : Function0<String> {
    override fun invoke(): String {
        return "PKR - onGameShowdownRound() gameId: $gameId, showdownRound: ${showdownRound.emoji()}"
    }
}
