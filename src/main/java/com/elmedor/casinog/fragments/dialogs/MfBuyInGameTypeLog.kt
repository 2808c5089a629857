/*
 * Builds a log line with the game type, or "null" when there is no game info.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PokerGameInfo

internal class MfBuyInGameTypeLog(private val pokerGameInfo: PokerGameInfo?) : () -> String {
    override fun invoke(): String = "PKR - .gameType           ${pokerGameInfo?.gameType}"
}
