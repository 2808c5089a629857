package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PokerGameInfo
import kotlin.jvm.functions.Function0

internal class MfBuyInLoBetLog(private val pokerGameInfo: PokerGameInfo?) : Function0<String> {
    /**
     * A missing game info logs "null" for the low bet.
     */
    override fun invoke(): String = "PKR - .loBet              ${pokerGameInfo?.loBet}"
}
