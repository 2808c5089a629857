/*
 * Builds a log line that flags whether the maximum buy-in is at least the minimum.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.MfLogger
import com.elmedor.PlayerBuyInInfo

// a missing buy-in info counts as 0 on both sides
internal class MfBuyInMaxBuyInValidLog(private val pokerBuyInfo: PlayerBuyInInfo?) : () -> String {
    override fun invoke(): String {
        val maxBuyIn = pokerBuyInfo?.maxBuyIn ?: 0L
        val minBuyIn = pokerBuyInfo?.minBuyIn ?: 0L
        // For example, max 500 and min 1000 gives false, and equal limits give true.
        return "PKR - .maxBuyIn.valid     ${MfLogger.emojiForBoolean(maxBuyIn >= minBuyIn)}"
    }
}
