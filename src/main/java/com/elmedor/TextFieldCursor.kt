package com.elmedor

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.withContext

/**
 * One-second cycle: alpha holds 1 until 499 ms, then drops straight to 0 at 500 ms and holds. This
 * gives a hard on/off blink with no fade.
 */
private val cursorAnimationSpec: AnimationSpec<Float> = infiniteRepeatable(
    animation = keyframes {
        durationMillis = 1000
        1f at 0
        1f at 499
        0f at 500
        0f at 999
    }
)

/**
 * Cursor blinking: alpha stays at 1 for the first half second and at 0 for the second half.
 */
val CursorAnimationSpec: AnimationSpec<Float>
    get() = cursorAnimationSpec

private val cursorWidth: Dp = 2.dp

/**
 * Thickness of cursor
 */
val CursorWidth: Dp
    get() = cursorWidth

/**
 * Modifier which draws a blinking cursor line at the selection start of [value] while [state] has focus.
 */
internal fun Modifier.cursorModifier(
    state: w0a,
    value: androidx.compose.ui.text.input.TextFieldValue,
    offsetMapping: androidx.compose.ui.text.input.OffsetMapping,
    cursorBrush: Brush,
    enabled: Boolean
): Modifier {
    return if (enabled) composed {
        // Remembered so the blink phase survives recomposition. It starts at 1 so the cursor is
        // visible at once.
        val alpha = remember { Animatable(1f) }

        // A transparent solid brush would draw nothing, so blinking and drawing are skipped for
        // it.
        val isBrushSpecified = !(cursorBrush is SolidColor && cursorBrush.value == Color.Transparent)

        if (state.d() && value.selection.collapsed && isBrushSpecified) {
            // Keyed on text and selection, so every edit or caret move restarts the effect and the
            // cursor snaps back to visible.
            LaunchedEffect(value.text, value.selection) {
                withContext(l73) {
                    alpha.snapTo(1f)
                    alpha.animateTo(
                        targetValue = 0f,
                        animationSpec = cursorAnimationSpec
                    )
                }
            }

            drawWithContent {
                drawContent()

                val cursorAlphaValue = alpha.value.coerceIn(0f, 1f)
                // At alpha 0 nothing is drawn, which also skips the layout lookup.
                if (cursorAlphaValue != 0f) {
                    // Maps the selection start in the raw text to its offset in the displayed
                    // text.
                    val offset = offsetMapping.originalToTransformed(value.selection.start)

                    // With no layout yet, a zero rect gives a zero-height line near the left edge.
                    val cursorRect = state.h()?.f()?.e(offset)
                        ?: Rect(0f, 0f, 0f, 0f)

                    // Example: 2dp at density 2 is 4px. For a 100px field, left 0 gives x=2, and
                    // left 100 gives min(102, 98)=98.
                    val cursorWidth = CursorWidth.toPx()
                    // The cursor will be displayed in the center of the character on its left. If the cursor
                    // is at 0 position we move it to right so it is visible. If it is at the last position it
                    // will appear on the right side of the last character like Android TextView and
                    // BasicTextField
                    val x = (cursorRect.left + cursorWidth / 2)
                        .coerceAtMost(size.width - cursorWidth / 2)
                        .coerceAtLeast(cursorWidth / 2)
                    drawLine(
                        cursorBrush,
                        Offset(x, cursorRect.top),
                        Offset(x, cursorRect.bottom),
                        strokeWidth = cursorWidth,
                        alpha = cursorAlphaValue
                    )
                }
            }
        } else {
            // Unfocused, a ranged selection or a transparent brush draws no cursor.
            Modifier
        }
    } else this
}
