package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PlayerBuyInInfo
import kotlin.jvm.functions.Function0

internal class MfBuyInMinBuyInLog(private val pokerBuyInfo: PlayerBuyInInfo?) : Function0<String> {
    /**
     * A missing buy-in info gives "null", not a zero amount.
     */
    override fun invoke(): String = "PKR - .minBuyIn           ${pokerBuyInfo?.minBuyIn}"
}
