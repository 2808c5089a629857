/*
 * Returns the padded canLeave label plus MfLogger.emojiForBoolean of the flag, which gets null
 * when playerInfo is null.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.MfLogger
import com.elmedor.PlayerBuyInInfo

internal class MfBuyInUpdateState21(private val playerInfo: PlayerBuyInInfo?) : () -> String {
    override fun invoke(): String {
        return "PKR - .canLeave           "+ MfLogger.emojiForBoolean(playerInfo?.canLeave)
    }
}
