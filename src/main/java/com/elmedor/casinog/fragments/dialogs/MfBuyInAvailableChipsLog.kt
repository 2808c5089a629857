/*
 * Builds a log line with the player's available chips, or "null" when there is no buy-in info.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PlayerBuyInInfo

internal class MfBuyInAvailableChipsLog(private val pokerBuyInfo: PlayerBuyInInfo?) : () -> String {
    override fun invoke(): String = "PKR - .availableChips     ${pokerBuyInfo?.availableChips}"
}
