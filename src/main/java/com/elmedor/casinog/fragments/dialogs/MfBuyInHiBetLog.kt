/*
 * Builds a log line with the high bet, or "null" when there is no game info.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PokerGameInfo

internal class MfBuyInHiBetLog(private val pokerGameInfo: PokerGameInfo?) : () -> String {
    override fun invoke(): String = "PKR - .hiBet              ${pokerGameInfo?.hiBet}"
}
