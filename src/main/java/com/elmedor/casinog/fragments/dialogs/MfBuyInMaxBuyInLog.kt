/*
 * Builds a log line with the maximum buy-in, or "null" when there is no buy-in info.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PlayerBuyInInfo

internal class MfBuyInMaxBuyInLog(private val pokerBuyInfo: PlayerBuyInInfo?) : () -> String {
    override fun invoke(): String = "PKR - .maxBuyIn           ${pokerBuyInfo?.maxBuyIn}"
}
