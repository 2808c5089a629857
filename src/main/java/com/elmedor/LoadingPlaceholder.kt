/*
 * Draws an anti-aliased grey circle centred in its bounds. setAlpha and setColorFilter go straight
 * to the single Paint, so fading or tinting takes effect on the next draw.
 */
package com.elmedor

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Shown while the footer's round image loads: a light grey circle filling the bounds.
 */
class LoadingPlaceholder : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // The radius is half the shorter side: bounds of 100 by 60 give a circle of radius 30, so
        // it never spills past the bounds.
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), minOf(b.width(), b.height()) / 2f, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
