package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PokerGameInfo
import kotlin.jvm.functions.Function0

internal class MfBuyInHandTypeLog(private val pokerGameInfo: PokerGameInfo?) : Function0<String> {
    /**
     * handType is read only when the log line is actually built.
     */
    override fun invoke(): String = "PKR - .handType           ${pokerGameInfo?.handType}"
}
