/*
 * Builds a log line with the default buy-in for the update-state step, or "null" when there is no
 * buy-in info.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PlayerBuyInInfo

internal class MfBuyInUpdateStateDefaultBuyInLog(private val pokerBuyInfo: PlayerBuyInInfo?) : () -> String {
    override fun invoke(): String = "PKR - .defaultBuyIn       ${pokerBuyInfo?.defaultBuyIn}"
}
