package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PokerGameInfo
import kotlin.jvm.functions.Function0

internal class MfBuyInAnteLog(private val pokerGameInfo: PokerGameInfo?) : Function0<String> {
    /**
     * The ante is read from the game info at the moment of invoking.
     */
    override fun invoke(): String = "PKR - .ante               ${pokerGameInfo?.ante}"
}
