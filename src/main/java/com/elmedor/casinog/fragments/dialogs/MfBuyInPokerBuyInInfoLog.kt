package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PlayerBuyInInfo
import kotlin.jvm.functions.Function0

internal class MfBuyInPokerBuyInInfoLog(private val pokerBuyInfo: PlayerBuyInInfo?) : Function0<String> {
    /**
     * A null info is printed as "null" by the string template.
     */
    override fun invoke(): String = "PKR - PokerBuyInInfo      ${pokerBuyInfo}"
}
