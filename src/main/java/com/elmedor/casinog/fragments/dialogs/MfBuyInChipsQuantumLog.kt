/*
 * Builds a log line with the chips quantum, or "null" when there is no buy-in info.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PlayerBuyInInfo

internal class MfBuyInChipsQuantumLog(private val pokerBuyInfo: PlayerBuyInInfo?) : () -> String {
    override fun invoke(): String = "PKR - .chipsQuantum       ${pokerBuyInfo?.chipsQuantum}"
}
