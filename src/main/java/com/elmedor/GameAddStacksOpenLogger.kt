package com.elmedor

import kotlin.jvm.functions.Function0

/**
 * Stores a game id and add-stacks flag and formats them into a log line each time invoke runs.
 */
internal class GameAddStacksOpenLogger(
        private val gameId: Long,
        private val addStacksOpen: Boolean
) : Function0<String> {
    override fun invoke(): String {
        return "PKR - onGameAddStacksOpen() gameId: $gameId, addStacksOpen: ${addStacksOpen.emoji()}"
    }
}
