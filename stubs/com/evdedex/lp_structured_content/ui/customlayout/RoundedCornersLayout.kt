// Stand-in for the structured-content SDK's layout with rounded corners and a border (the evdedex SDK is
// served by no registry); members are named as their callers call them.
package com.evdedex.lp_structured_content.ui.customlayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

class RoundedCornersLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val radii = FloatArray(8)
    private val path = Path()
    private val rect = RectF()
    private var edges = booleanArrayOf(true, true, true, true)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    init {
        setWillNotDraw(false)
    }

    /** Sets the corner radii, clockwise from the top left. */
    fun d(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        floatArrayOf(topLeft, topRight, bottomRight, bottomLeft).forEachIndexed { i, r ->
            radii[2 * i] = r
            radii[2 * i + 1] = r
        }
        invalidate()
    }

    /** Which sides of the card this element lies on; the border is drawn on those sides only. */
    fun c(bottomEdge: Boolean, leftEdge: Boolean, topEdge: Boolean, rightEdge: Boolean) {
        edges = booleanArrayOf(topEdge, rightEdge, bottomEdge, leftEdge)
        invalidate()
    }

    fun setBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    fun setBorderWidth(width: Float) {
        borderPaint.strokeWidth = width
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
        if (borderPaint.strokeWidth <= 0f) return
        if (edges.all { it }) {
            canvas.drawPath(path, borderPaint)
            return
        }
        val w = width.toFloat()
        val h = height.toFloat()
        if (edges[0]) canvas.drawLine(0f, 0f, w, 0f, borderPaint)
        if (edges[1]) canvas.drawLine(w, 0f, w, h, borderPaint)
        if (edges[2]) canvas.drawLine(0f, h, w, h, borderPaint)
        if (edges[3]) canvas.drawLine(0f, 0f, 0f, h, borderPaint)
    }
}
