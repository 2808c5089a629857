/*
 * Draws a short text label centred over a filled rounded rectangle, for use as a badge. The
 * constructor measures the text once to fix the intrinsic size. draw paints the background first
 * and then the text, so the text stays on top. The colour setters change the paints in place and
 * call invalidateSelf so the new colour is redrawn.
 */
package com.elmedor

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue

class BadgeDrawable(
    resources: Resources, text: CharSequence, textSize: Float = 7.5f, textColor: Int = Color.BLACK,
    backgroundColor: Int = Color.WHITE,
    radius: Float = 10f,
    typeface: Typeface? = null
) : Drawable() {
    private val textPaint: Paint
    private val backgroundPaint: Paint
    private val text: CharSequence
    private val textWidth: Int
    private val textHeight: Int
    private val radius: Float
    public override fun draw(canvas: Canvas) {
        drawBackground(canvas)
        drawText(canvas)
    }

    override fun setAlpha(alpha: Int) {
        textPaint.setAlpha(alpha)
        backgroundPaint.setAlpha(alpha)
    }

    override fun setColorFilter(cf: ColorFilter?) {
        textPaint.setColorFilter(cf)
    }

    fun setBackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidateSelf()
    }

    fun setTextColor(color: Int) {
        textPaint.color = color
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth(): Int {
        return textWidth
    }

    override fun getIntrinsicHeight(): Int {
        return textHeight
    }

    /**
     * The rectangle spans from minus BACKGROUND_PADDING to textWidth plus BACKGROUND_PADDING, so
     * it reaches 10 pixels past both sides of the intrinsic width.
     */
    private fun drawBackground(canvas: Canvas) {
        val rect = RectF()
        rect.set(
            (-BACKGROUND_PADDING).toFloat(),
            0f,
            (textWidth + BACKGROUND_PADDING).toFloat(),
            textHeight.toFloat()
        )
        canvas.drawRoundRect(
            rect,
            radius,
            radius,
            backgroundPaint
        )
    }

    /**
     * With CENTER alignment the x value is the text's midpoint. The baseline sits at 1.5 times
     * bounds.centerY, for example 30 for bounds of height 40 starting at 0.
     */
    private fun drawText(canvas: Canvas) {
        canvas.drawText(
            text,
            0,
            text.length,
            bounds.centerX().toFloat(),
            bounds.centerY() * 1.5f,
            textPaint
        )
    }

    companion object {
        private const val BACKGROUND_PADDING = 10
    }

    init {
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.setColor(textColor)
        textPaint.setTextAlign(Paint.Align.CENTER)
        textPaint.typeface = typeface
        // The size is taken as sp and scaled by the display metrics, so 7.5 at a scaled density of
        // 2 gives 15 pixels.
        textPaint.setTextSize(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                textSize, resources.displayMetrics
            )
        )
        backgroundPaint.setColor(backgroundColor)
        this.text = text
        this.radius = radius
        // Adding 0.5 before truncating rounds the measured width to the nearest pixel, so 23.6
        // becomes 24. The height is 10 plus the font's line spacing.
        textWidth =
            (0.5 + textPaint.measureText(text, 0, text.length)).toInt()
        textHeight = 10 + textPaint.getFontMetricsInt(null)
    }
}
