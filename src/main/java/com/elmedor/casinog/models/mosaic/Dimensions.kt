/*
 * Scales a Shape's width and height by a span multiplier and keeps its aspect ratio, also rounded
 * half-up to two decimals (2:3 gives 0.67).
 */
package com.elmedor.casinog.models.mosaic

import java.math.BigDecimal
import java.math.RoundingMode

class Dimensions(shape: Shape, multiplier: Int) {
    val aspectRatio = shape.aspectRatio
    val simplifiedAspectRatio = BigDecimal(aspectRatio.toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
    val width = shape.width * multiplier
    val height = shape.height * multiplier
}
