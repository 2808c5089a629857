package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PlayerBuyInInfo
import kotlin.jvm.functions.Function0

internal class MfBuyInUpdateStateDefaultBuyInLog(private val pokerBuyInfo: PlayerBuyInInfo?) : Function0<String> {
    /**
     * Null buy-in info logs "null" for the default amount.
     */
    override fun invoke(): String = "PKR - .defaultBuyIn       ${pokerBuyInfo?.defaultBuyIn}"
}
