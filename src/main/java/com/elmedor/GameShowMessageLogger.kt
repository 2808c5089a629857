package com.elmedor

import com.elmedor.mppoker.GameManager
import kotlin.jvm.functions.Function0

/**
 * Captures a game id and a GameManager message; invoke interpolates the message through its
 * toString, read at call time.
 */
internal class GameShowMessageLogger(
        private val gameId: Long,
        private val message: GameManager.Message
) : Function0<String> {
    override fun invoke(): String {
        return "PKR - onGameShowMessage() gameId: $gameId, message: $message"
    }
}
