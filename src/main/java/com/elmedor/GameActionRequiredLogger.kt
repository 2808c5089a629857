/*
 * Captures a game id and action-required flag, building the log line only when invoke is called.
 */
package com.elmedor

import kotlin.jvm.functions.Function0

internal class GameActionRequiredLogger(
        private val gameId: Long,
        private val actionRequired: Boolean
) : Function0<String> {
    override fun invoke(): String {
        return "PKR - onGameActionRequired() gameId: $gameId, actionRequired: ${actionRequired.emoji()}"
    }
}
