package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PokerGameInfo
import kotlin.jvm.functions.Function0

internal class MfBuyInCurrencyLog(private val pokerGameInfo: PokerGameInfo?) : Function0<String> {
    /**
     * Absent game info gives "null" instead of a currency value.
     */
    override fun invoke(): String = "PKR - .currency           ${pokerGameInfo?.currency}"
}
