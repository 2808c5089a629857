package com.elmedor

import kotlin.jvm.functions.Function0

/**
 * Holds a game id and add-on flag; invoke formats them into one log line, with the flag going
 * through emoji().
 */
internal class GameAddOnOpenLogger(
        private val gameId: Long,
        private val addOnOpen: Boolean
) : Function0<String> {
    override fun invoke(): String {
        return "PKR - onGameAddOnOpen() gameId: $gameId, addOnOpen: ${addOnOpen.emoji()}"
    }
}
