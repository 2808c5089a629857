/*
 * Returns the padded loBet label plus the game's loBet, or null when gameInfo is null.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PokerGameInfo

internal class MfBuyInUpdateState17(private val gameInfo: PokerGameInfo?) : () -> String{
    override fun invoke(): String {
        return "PKR - .loBet              "+gameInfo?.loBet
    }
}
