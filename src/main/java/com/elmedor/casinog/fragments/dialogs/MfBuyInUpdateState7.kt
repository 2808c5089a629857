/*
 * Returns the padded chipsQuantum label plus the player's chipsQuantum, or null when playerInfo is
 * null.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PlayerBuyInInfo

internal class MfBuyInUpdateState7(private val playerInfo: PlayerBuyInInfo?) : () -> String {
    override fun invoke(): String {
        return "PKR - .chipsQuantum       "+playerInfo?.chipsQuantum
    }
}
