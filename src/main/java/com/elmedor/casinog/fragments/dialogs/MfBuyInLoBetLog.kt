/*
 * Builds a log line with the low bet, or "null" when there is no game info.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PokerGameInfo

internal class MfBuyInLoBetLog(private val pokerGameInfo: PokerGameInfo?) : () -> String {
    override fun invoke(): String = "PKR - .loBet              ${pokerGameInfo?.loBet}"
}
