/*
 * Tile design choices with a parser that falls back to DEFAULT.
 */
package com.elmedor.casinog.models

import java.util.Locale

enum class CasinoGameTileDesign(key: String) {
    DEFAULT("default"),
    LIVE_CASINO("live_casino");

    companion object {
        fun parse(design: String?): CasinoGameTileDesign =
            if (design.isNullOrBlank())
                DEFAULT
            else try {
                // Matches the uppercased constant name, not the key: "live_casino" becomes
                // LIVE_CASINO, and any unknown name throws and yields DEFAULT.
                valueOf(design.uppercase(Locale.ROOT))
            } catch (e: Exception) {
                DEFAULT
            }
    }
}
