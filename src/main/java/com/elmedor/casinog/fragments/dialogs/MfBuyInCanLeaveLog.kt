/*
 * Builds a log line that shows canLeave through MfLogger.emojiForBoolean and passes the flag along
 * even when it is null.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.MfLogger
import com.elmedor.PlayerBuyInInfo

internal class MfBuyInCanLeaveLog(private val pokerBuyInfo: PlayerBuyInInfo?) : () -> String {
    override fun invoke(): String = "PKR - .canLeave           ${MfLogger.emojiForBoolean(pokerBuyInfo?.canLeave)}"
}
