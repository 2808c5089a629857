/*
 * Returns the padded maxBuyIn label plus the player's maxBuyIn, or null when playerInfo is null.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PlayerBuyInInfo

internal class MfBuyInUpdateState9(private val playerInfo: PlayerBuyInInfo?) : () -> String {
    override fun invoke(): String {
        return "PKR - .maxBuyIn           "+playerInfo?.maxBuyIn
    }
}
