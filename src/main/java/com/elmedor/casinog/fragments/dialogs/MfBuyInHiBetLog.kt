package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PokerGameInfo
import kotlin.jvm.functions.Function0

internal class MfBuyInHiBetLog(private val pokerGameInfo: PokerGameInfo?) : Function0<String> {
    /**
     * A missing game info logs "null" for the high bet.
     */
    override fun invoke(): String = "PKR - .hiBet              ${pokerGameInfo?.hiBet}"
}
