/*
 * Builds a log line that shows canBuyIn through MfLogger.emojiForBoolean and passes the flag along
 * even when it is null.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.MfLogger
import com.elmedor.PlayerBuyInInfo

internal class MfBuyInCanBuyInLog(private val pokerBuyInfo: PlayerBuyInInfo?) : () -> String {
    override fun invoke(): String = "PKR - .canBuyIn           ${MfLogger.emojiForBoolean(pokerBuyInfo?.canBuyIn)}"
}
