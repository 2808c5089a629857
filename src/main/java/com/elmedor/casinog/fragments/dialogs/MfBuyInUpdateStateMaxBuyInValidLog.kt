/*
 * Builds a log line for the update-state step that flags whether the maximum buy-in is at least
 * the minimum.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.MfLogger
import com.elmedor.PlayerBuyInInfo

// a missing buy-in info counts as 0 on both sides
internal class MfBuyInUpdateStateMaxBuyInValidLog(private val pokerBuyInfo: PlayerBuyInInfo?) : () -> String {
    override fun invoke(): String {
        val maxBuyIn = pokerBuyInfo?.maxBuyIn ?: 0L
        val minBuyIn = pokerBuyInfo?.minBuyIn ?: 0L
        // For example, max 2000 and min 100 gives true, and max 50 with min 100 gives false.
        return "PKR - .maxBuyIn.valid     ${MfLogger.emojiForBoolean(maxBuyIn >= minBuyIn)}"
    }
}
