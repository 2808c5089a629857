/*
 * Builds a log line that shows isHiLo through MfLogger.emojiForBoolean and passes the nullable
 * flag unchanged.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.MfLogger
import com.elmedor.PokerGameInfo

internal class MfBuyInIsHiLoLog(private val pokerGameInfo: PokerGameInfo?) : () -> String {
    override fun invoke(): String = "PKR - .isHiLo             ${MfLogger.emojiForBoolean(pokerGameInfo?.isHiLo)}"
}
