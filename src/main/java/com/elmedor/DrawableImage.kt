/*
 * Renders the drawable once as a bitmap and stacks two gesture detectors that share remembered
 * state. The transform detector writes the scale, which both sizes the graphics layer and gates
 * the drag detector's dismiss check. The drag only measures distance and never moves the image,
 * and pan and rotation are ignored.
 */
package com.elmedor

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.core.graphics.drawable.toBitmap

/**
 * Shows a drawable that can be pinch-zoomed (1x to 5x). Each zoom change is reported through
 * onProgress as the current scale; a downward swipe of a quarter of the height while unzoomed
 * calls onComplete.
 */
@Composable
internal fun DrawableImage(
    drawable: Drawable,
    onProgress: (Float) -> Unit,
    onComplete: () -> Unit,
    contentDescription: String? = null,
) {
    // The bitmap is converted again only when a different drawable instance arrives, and
    // recompositions reuse it.
    val bitmap = remember(drawable) { drawable.toBitmap().asImageBitmap() }
    var scale by remember { mutableFloatStateOf(1f) }
    var dragY by remember { mutableFloatStateOf(0f) }
    Image(
        bitmap = bitmap,
        contentDescription = contentDescription,
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Zoom is a per-event factor that multiplies the running scale. For example, 4
                // times 1.5 gives 6, which is clamped to 5.
                detectTransformGestures { _, _, zoom, _ ->
                    scale = (scale * zoom).coerceIn(1f, 5f)
                    onProgress(scale)
                }
            }
            .pointerInput(Unit) {
                // dragY resets at each drag start and adds up dy, so upward movement subtracts. On
                // a 2000 px tall image the net downward drag must exceed 500 px. The exact check
                // on 1f works because zooming out clamps the scale to exactly 1.
                detectVerticalDragGestures(
                    onDragStart = { dragY = 0f },
                    onDragEnd = { if (scale == 1f && dragY > size.height / 4f) onComplete() },
                ) { _, dy -> dragY += dy }
            }
            .graphicsLayer(scaleX = scale, scaleY = scale),
    )
}
