package com.elmedor

import kotlin.jvm.functions.Function0

/**
 * Keeps a game handle and an index; invoke queries isPokerGame() at call time, not at
 * construction.
 */
internal class GameOpenedLogger(
        private val gameHandle: GameHandle,
        private val index: Int
) : Function0<String> {
    override fun invoke(): String {
        return "PKR - onGameOpened() isPokerGame: ${gameHandle.isPokerGame().emoji()}, index: $index"
    }
}
