/*
 * Draws a countdown ring with the remaining time centred in it and an optional title above.
 * setTime turns the time into sweepAngle, the arc already elapsed, either at once or animated over
 * 500 ms. onDraw takes the smaller side as size, draws the full background ring and the remaining
 * arc from the top, and turns sweepAngle back into seconds for the label. Stroke width and text
 * sizes are percentages of size. One Paint serves every draw, so each step sets the properties it
 * relies on.
 */
package com.elmedor.casinog.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.ColorInt
import com.elmedor.TimeFormatUtils

class CircularTimeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * A percentage of size, so 5 on a 200 px view gives a 10 px stroke.
     */
    var progressWidth: Float = 5f
    var progressBgColor = 0x30000000
    var progressColor = Color.WHITE
    private var progressColorFilter: ColorFilter? = null
    private var roundCap: Boolean = true

    var titleText: String? = null
    var titleTextColor = Color.GRAY
    var titleTextSize = 14f
    private var titleTypeface: Typeface? = null

    var timeTextColor = Color.DKGRAY
    var timeTextSize = 16f
    private var timeTypeface: Typeface? = null

    /**
     * Taken from the current width and height in onDraw, and 0 before the first draw.
     */
    private var size = 0
    var maxHeight = 0

    /**
     * Degrees already elapsed: 0 shows the full ring and 360 shows none.
     */
    private var sweepAngle = 0f
    private var maxTime = 100L

    var titleTextTypeface: Typeface?
        set(value) {
            titleTypeface = value
        }
        get() = titleTypeface

    var timeTextTypeface: Typeface?
        set(value) {
            timeTypeface = value
        }
        get() = timeTypeface

    /**
     * The inverse of timeToSweep, truncated to whole seconds. With maxTime 60 and sweep 90, it
     * gives 60 - 15 = 45.
     */
    private fun sweepToTime(sweepAngle: Float) = (maxTime - sweepAngle * maxTime / 360f).toInt()

    /**
     * With maxTime 60 and time 45, the sweep is 360 - 6 * 45 = 90. When maxTime is 0 or less, the
     * ring is empty.
     */
    private fun timeToSweep(time: Long) = if (maxTime > 0) 360f - 360f / maxTime * time else 360f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        updateSize()

        drawProgress(canvas)
        drawTitleAndTime(canvas)
    }

    private fun drawProgress(canvas: Canvas) {
        val width = size * progressWidth / 100f
        val offset = width / 2f
        val end = size - offset
        val oval = RectF(offset, offset, end, end)

        // The tint applies to both arcs and is cleared afterwards so the text is not tinted.
        progressColorFilter?.apply { paint.colorFilter = this }

        // background
        paint.color = progressBgColor
        paint.strokeWidth = width
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        canvas.drawArc(oval, 0f, 360f, false, paint)

        // progress itself
        paint.color = progressColor
        paint.strokeCap = if (roundCap) Paint.Cap.ROUND else Paint.Cap.BUTT
        // The arc starts at the top (-90) plus the elapsed sweep and covers the rest. A sweep of
        // 90 draws 270 degrees from the 3 o'clock position back to the top.
        canvas.drawArc(oval, -90f + sweepAngle, 360f - sweepAngle, false, paint)

        paint.colorFilter = null
    }

    private fun drawTitleAndTime(canvas: Canvas) {
        val cX = size / 2
        val cY = size / 2

        paint.textAlign = Paint.Align.CENTER
        paint.style = Paint.Style.FILL


        val title = titleText
        if (title?.isNotEmpty() == true) {
            paint.textSize = size * titleTextSize / 100f
            paint.color = titleTextColor
            paint.typeface = titleTypeface
            // The title's baseline sits above the centre by its descent, so its glyphs end just
            // above the middle.
            val offsetY = (cY - paint.descent()).toInt()
            canvas.drawText(title, cX.toFloat(), offsetY.toFloat(), paint)
        }


        paint.textSize = size * timeTextSize / 100f
        paint.color = timeTextColor
        paint.typeface = timeTypeface

        // Ascent is negative, so with a title the time's baseline sits below the centre by its
        // ascent height. Without a title, the text is centred vertically.
        val offsetY = ((cY.toFloat()) - if (title?.isNotEmpty() == true) paint.ascent() else (paint.descent() + paint.ascent()) / 2).toInt()
        // A maxTime of 0 or less shows the infinity sign instead of a duration.
        val textToDraw: String = if (maxTime > 0) {
            TimeFormatUtils.formatShortDuration(sweepToTime(sweepAngle).toLong())
        } else {
            "\u221E"
        }

        canvas.drawText(textToDraw, cX.toFloat(), offsetY.toFloat(), paint)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Forces a square with the smaller measured side, then limits it by maxHeight and by
        // minimumHeight whenever either is positive.
        var minWidth = minOf(measuredWidth, measuredHeight)

        if (maxHeight > 0) minWidth = minOf(minWidth, maxHeight)
        if (minimumHeight > 0) minWidth = minOf(minWidth, minimumHeight)

        setMeasuredDimension(minWidth, minWidth)
    }

    fun setProgressTint(@ColorInt color: Int) {
        progressColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun setTime(timeInSeconds: Long, maxTimeInSeconds: Long, animate: Boolean) {
        var time = timeInSeconds
        if (time < 0) time = 0
        maxTime = maxTimeInSeconds
        var max = maxTimeInSeconds
        // This keeps max only when it is at least 1 and at most time; otherwise max becomes time.
        // With time 30 and max 60, the sweep is 180. With time 90 and max 60, the sweep is 0, a
        // full ring.
        if (max !in 1..time) max = time

        if (animate) {
            // The animation starts from the current sweep, and each frame redraws the view.
            ValueAnimator.ofFloat(sweepAngle, timeToSweep(max)).apply {
                interpolator = DecelerateInterpolator()
                duration = 500L
                addUpdateListener { sweepAngle = animatedValue as Float; invalidate() }
            }.start()
        } else {
            sweepAngle = timeToSweep(max)
        }
    }

    private fun updateSize() {
        size = minOf(width, height)
    }

    companion object
}
