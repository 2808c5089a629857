/*
 * Returns the padded isPwdProtected label plus MfLogger.emojiForBoolean of the flag, which gets
 * null when gameInfo is null.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.MfLogger
import com.elmedor.PokerGameInfo

internal class MfBuyInUpdateState19(private val gameInfo: PokerGameInfo?) : () -> String {
    override fun invoke(): String {
        return "PKR - .isPwdProtected     "+ MfLogger.emojiForBoolean(gameInfo?.isPwdProtected)
    }
}
