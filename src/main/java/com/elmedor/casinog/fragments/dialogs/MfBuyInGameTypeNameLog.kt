/*
 * Builds a log line with the game type name, or "null" when there is no game info.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PokerGameInfo

internal class MfBuyInGameTypeNameLog(private val pokerGameInfo: PokerGameInfo?) : () -> String {
    override fun invoke(): String = "PKR - .gameTypeName       ${pokerGameInfo?.gameTypeName}"
}
