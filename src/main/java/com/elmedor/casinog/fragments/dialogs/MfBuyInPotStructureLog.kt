package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PokerGameInfo
import kotlin.jvm.functions.Function0

internal class MfBuyInPotStructureLog(private val pokerGameInfo: PokerGameInfo?) : Function0<String> {
    /**
     * The pot structure is logged as is, with no conversion.
     */
    override fun invoke(): String = "PKR - .potStructure       ${pokerGameInfo?.potStructure}"
}
