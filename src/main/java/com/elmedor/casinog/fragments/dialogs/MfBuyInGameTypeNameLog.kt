package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PokerGameInfo
import kotlin.jvm.functions.Function0

internal class MfBuyInGameTypeNameLog(private val pokerGameInfo: PokerGameInfo?) : Function0<String> {
    /**
     * Null-safe access, so an absent game info still yields a line.
     */
    override fun invoke(): String = "PKR - .gameTypeName       ${pokerGameInfo?.gameTypeName}"
}
