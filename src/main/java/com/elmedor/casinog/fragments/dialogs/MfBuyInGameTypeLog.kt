package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PokerGameInfo
import kotlin.jvm.functions.Function0

internal class MfBuyInGameTypeLog(private val pokerGameInfo: PokerGameInfo?) : Function0<String> {
    /**
     * A missing game info logs "null" here instead of failing.
     */
    override fun invoke(): String = "PKR - .gameType           ${pokerGameInfo?.gameType}"
}
