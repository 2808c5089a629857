package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PlayerBuyInInfo
import kotlin.jvm.functions.Function0

internal class MfBuyInPlaceInListLog(private val pokerBuyInfo: PlayerBuyInInfo?) : Function0<String> {
    /**
     * A missing buy-in info logs "null" here rather than throwing.
     */
    override fun invoke(): String = "PKR - .placeInList        ${pokerBuyInfo?.placeInList}"
}
