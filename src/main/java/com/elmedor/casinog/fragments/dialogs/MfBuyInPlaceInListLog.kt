/*
 * Builds a log line with the player's place in list, or "null" when there is no buy-in info.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PlayerBuyInInfo

internal class MfBuyInPlaceInListLog(private val pokerBuyInfo: PlayerBuyInInfo?) : () -> String {
    override fun invoke(): String = "PKR - .placeInList        ${pokerBuyInfo?.placeInList}"
}
