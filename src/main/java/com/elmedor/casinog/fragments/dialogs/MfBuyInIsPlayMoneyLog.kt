package com.elmedor.casinog.fragments.dialogs

import com.elmedor.MfLogger
import com.elmedor.PokerGameInfo
import kotlin.jvm.functions.Function0

internal class MfBuyInIsPlayMoneyLog(private val pokerGameInfo: PokerGameInfo?) : Function0<String> {
    /**
     * With no game info, null is passed on to emojiForBoolean.
     */
    override fun invoke(): String = "PKR - .isPlayMoney        ${MfLogger.emojiForBoolean(pokerGameInfo?.isPlayMoney)}"
}
