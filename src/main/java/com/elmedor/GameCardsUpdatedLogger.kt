/*
 * Captures a game id, card count and card vector; invoke builds the log line, with the cards
 * rendered by their own toString.
 */
package com.elmedor

import com.elmedor.mppoker.VectorGameManagerCard
import kotlin.jvm.functions.Function0

internal class GameCardsUpdatedLogger(
        private val gameId: Long,
        private val cardNum: Byte,
        private val cards: VectorGameManagerCard
) : Function0<String> {
    override fun invoke(): String {
        return "PKR - onGameCardsUpdated() gameId: $gameId, cardNum: $cardNum, cards: $cards"
    }
}
