package com.elmedor

import com.google.gson.JsonObject
import com.elmedor.appupdate.CasinoGameInfo
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.MoneyFormatter

/**
 * Fills the game-card action with what the callers do not add themselves: the game's bet range,
 * formatted in the game's currency (PLAY when it has none). A bet the game does not set (0 or
 * less) is left out, so the card hides that row.
 */
object GameCardBetRange {
    @JvmStatic
    fun addGameProperties(game: CasinoGameInfo, action: JsonObject) {
        val currency = game.getCurrency() ?: Currency.PLAY
        if (game.getMinBet() > 0L) {
            action.addProperty("minBet", MoneyFormatter.formatAmount(game.getMinBet(), currency, 2, 0))
        }
        if (game.getMaxBet() > 0L) {
            action.addProperty("maxBet", MoneyFormatter.formatAmount(game.getMaxBet(), currency, 2, 0))
        }
    }
}
