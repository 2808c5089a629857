/*
 * Returns the padded availableChips label plus the player's available chips, or null when
 * playerInfo is null.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PlayerBuyInInfo

internal class MfBuyInUpdateState6(private val playerInfo: PlayerBuyInInfo?) : () -> String {
    override fun invoke(): String {
        return "PKR - .availableChips     "+playerInfo?.availableChips
    }
}
