/*
 * Groups the colors of one bubble style and turns four of them into Material 3 button colors.
 */
package com.elmedor

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Defaults chain to earlier parameters: given container Red, content White and outline highlight
 * Blue, the disabled colors are Red and White, every outline is Red, and both highlights are Blue.
 */
data class BubbleColors(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color = containerColor,
    val disabledContentColor: Color = contentColor,
    val containerOutlineColor: Color = containerColor,
    val containerLeadingColor: Color = contentColor,
    val containerLeadingOutlineColor: Color = containerOutlineColor,
    val containerOutlineHighlightColor: Color,
    val contentHighlightColor: Color = containerOutlineHighlightColor,
    val containerHighlightColor: Color = containerOutlineHighlightColor
) {
    /**
     * Only the container and content colors and their disabled forms reach the button; the other
     * colors are not used here.
     */
    val asButtonColors: ButtonColors
        @Composable
        get() = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = disabledContainerColor,
            disabledContentColor = disabledContentColor
        )
}
