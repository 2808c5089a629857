package com.elmedor

import kotlin.jvm.functions.Function0

/**
 * Captures a game id, buy-in description and show flag; invoke emits them in that order, with the
 * flag via emoji().
 */
internal class GameTableBuyInLogger(
        private val gameId: Long,
        private val tableBuyInDesc: String,
        private val show: Boolean
) : Function0<String> {
    override fun invoke(): String {
        return "PKR - onGameTableBuyIn() gameId: $gameId, tableBuyInDesc: $tableBuyInDesc, show: ${show.emoji()}"
    }
}
