/*
 * Builds a log line with the hand type, or "null" when there is no game info.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PokerGameInfo

internal class MfBuyInHandTypeLog(private val pokerGameInfo: PokerGameInfo?) : () -> String {
    override fun invoke(): String = "PKR - .handType           ${pokerGameInfo?.handType}"
}
