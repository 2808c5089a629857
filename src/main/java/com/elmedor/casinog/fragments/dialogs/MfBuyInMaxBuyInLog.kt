package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PlayerBuyInInfo
import kotlin.jvm.functions.Function0

internal class MfBuyInMaxBuyInLog(private val pokerBuyInfo: PlayerBuyInInfo?) : Function0<String> {
    /**
     * The raw value is logged; its validity is checked in MfBuyInMaxBuyInValidLog.
     */
    override fun invoke(): String = "PKR - .maxBuyIn           ${pokerBuyInfo?.maxBuyIn}"
}
