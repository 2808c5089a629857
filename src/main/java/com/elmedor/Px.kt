package com.elmedor

import androidx.compose.ui.unit.Dp

/**
 * Spacing, gap, icon and corner sizes of the chat placeholders.
 */
object Px {
    object Spacing {
        val xSmall = Dp(4f)
        val medium = Dp(16f)
        val xLarge = Dp(32f)
    }

    object Gap {
        val small = Dp(8f)
    }

    object Icon {
        val medium = Dp(24f)
    }

    object Corner {
        val small = Dp(4f)
    }
}
