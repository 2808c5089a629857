/*
 * Builds a log line that shows isPlayMoney through MfLogger.emojiForBoolean and passes the
 * nullable flag unchanged.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.MfLogger
import com.elmedor.PokerGameInfo

internal class MfBuyInIsPlayMoneyLog(private val pokerGameInfo: PokerGameInfo?) : () -> String {
    override fun invoke(): String = "PKR - .isPlayMoney        ${MfLogger.emojiForBoolean(pokerGameInfo?.isPlayMoney)}"
}
