package com.elmedor

import kotlin.jvm.functions.Function0

/**
 * Formats the updated game's id into a log line whenever invoke is called.
 */
internal class GameItemUpdatedLogger(
        private val gameId: Long
) : Function0<String> {
    override fun invoke(): String {
        return "PKR - onGameItemUpdated() gameId: $gameId"
    }
}
