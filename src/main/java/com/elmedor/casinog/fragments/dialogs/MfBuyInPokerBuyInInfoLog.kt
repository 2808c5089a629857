/*
 * Builds a log line with the whole buy-in info object as text, or "null".
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PlayerBuyInInfo

internal class MfBuyInPokerBuyInInfoLog(private val pokerBuyInfo: PlayerBuyInInfo?) : () -> String {
    override fun invoke(): String = "PKR - PokerBuyInInfo      ${pokerBuyInfo}"
}
