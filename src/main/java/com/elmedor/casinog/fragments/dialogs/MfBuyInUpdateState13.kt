/*
 * Returns the padded currency label plus the game's currency, or the text null when gameInfo is
 * null.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PokerGameInfo

internal class MfBuyInUpdateState13(private val gameInfo: PokerGameInfo?) : () -> String{
    override fun invoke(): String {
        return "PKR - .currency           "+gameInfo?.currency
    }
}
