package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PlayerBuyInInfo
import kotlin.jvm.functions.Function0

internal class MfBuyInDefaultBuyInLog(private val pokerBuyInfo: PlayerBuyInInfo?) : Function0<String> {
    /**
     * A missing buy-in info logs "null" for the default amount.
     */
    override fun invoke(): String = "PKR - .defaultBuyIn       ${pokerBuyInfo?.defaultBuyIn}"
}
