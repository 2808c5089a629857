/*
 * Builds a log line with the pot structure, or "null" when there is no game info.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PokerGameInfo

internal class MfBuyInPotStructureLog(private val pokerGameInfo: PokerGameInfo?) : () -> String {
    override fun invoke(): String = "PKR - .potStructure       ${pokerGameInfo?.potStructure}"
}
