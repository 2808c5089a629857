package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PlayerBuyInInfo
import kotlin.jvm.functions.Function0

internal class MfBuyInAvailableChipsLog(private val pokerBuyInfo: PlayerBuyInInfo?) : Function0<String> {
    /**
     * A null buy-in info logs "null" instead of a chip count.
     */
    override fun invoke(): String = "PKR - .availableChips     ${pokerBuyInfo?.availableChips}"
}
