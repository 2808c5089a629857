package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PlayerBuyInInfo
import kotlin.jvm.functions.Function0

internal class MfBuyInChipsQuantumLog(private val pokerBuyInfo: PlayerBuyInInfo?) : Function0<String> {
    /**
     * chipsQuantum is read lazily, when the logger invokes this function.
     */
    override fun invoke(): String = "PKR - .chipsQuantum       ${pokerBuyInfo?.chipsQuantum}"
}
