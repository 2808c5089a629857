/*
 * Draws a track, a coloured range and round or drawable thumbs, and turns touches into stepped
 * thumb values. Each thumb's value lives in a Thumb held in thumbs. xOf maps a value to a pixel,
 * and valueAt maps a touch x back to the nearest step; both share trackStart and trackWidth, so
 * drawing and dragging agree. A touch-down stores the closest thumb in dragged, each move runs
 * moveDragged (which clamps against the neighbours and notifies the listener), and up or cancel
 * releases it. The colour, bound and size setters redraw or re-measure the view; step and
 * stepsThumbsApart take effect on the next drag.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Horizontal slider with one or more thumbs on a min..max track, values moving in steps. The part
 * of the track between the first and the last thumb (from the start in single-thumb use) is drawn
 * in the range colour. Thumbs keep their order and stay stepsThumbsApart steps apart.
 */
open class BaseSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Receives only changes made by dragging; initThumbs and Thumb.updateValue called from code do
     * not notify it.
     */
    interface OnThumbValueChangeListener {
        /** The first change a user makes after the thumbs were set up. */
        fun onInitialValueChanged()
        /**
         * Called after every accepted drag step, with the thumb's index in thumbs and its new
         * value; slider is this view.
         */
        fun onThumbValueChanged(slider: BaseSlider?, thumb: Thumb?, thumbIndex: Int, value: Int)
    }

    /**
     * An inner class, so updateValue can clamp to the slider's current min and max and redraw it;
     * the constructor value is stored as given.
     */
    inner class Thumb(private var value: Int) {
        fun currentValue(): Int = value

        fun updateValue(newValue: Int) {
            // Clamps only to min..max. Neither step nor the order and gap between thumbs is
            // enforced here, unlike in a drag.
            value = newValue.coerceIn(min, max)
            invalidate()
        }
    }

    /**
     * Changing a bound leaves existing thumb values as they are; they are clamped again only by
     * updateValue or a drag.
     */
    var min: Int = 0
        set(value) { field = value; invalidate() }
    var max: Int = 100
        set(value) { field = value; invalidate() }
    /**
     * Dragged values are min plus a multiple of step; valueAt and moveDragged treat zero or a
     * negative step as 1.
     */
    var step: Int = 1
    /**
     * Minimum gap between neighbouring thumbs, counted in steps; with step 5 and a value of 2 the
     * gap is 10 value units.
     */
    var stepsThumbsApart: Int = 0
    /**
     * Stroke width of the track and range; the thumb diameter is at least twice this, so a change
     * triggers layout.
     */
    var thickness: Float = 10f
        set(value) { field = value; requestLayout() }
    var trackColor: Int = 0xFFCCCCCC.toInt()
        set(value) { field = value; invalidate() }
    var rangeColor: Int = 0xFF000000.toInt()
        set(value) { field = value; invalidate() }
    var thumbsColor: Int = 0xFF000000.toInt()
        set(value) { field = value; invalidate() }
    var thumbDrawable: Drawable? = null
        set(value) { field = value; requestLayout() }

    /**
     * Starts with two thumbs at the initial min 0 and max 100, because min and max are initialised
     * before this line; initThumbs replaces them.
     */
    val thumbs: MutableList<Thumb> = mutableListOf(Thumb(min), Thumb(max))

    private var listener: OnThumbValueChangeListener? = null
    /**
     * Set by the first accepted drag since the last initThumbs, so onInitialValueChanged fires
     * once per setup.
     */
    private var initialChanged = false
    /**
     * Index into thumbs of the thumb being dragged, or -1 when no drag is in progress.
     */
    private var dragged = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun thumbAt(index: Int): Thumb = thumbs[index]

    /** Replaces the thumbs with one per value; the next user change counts as the first again. */
    fun initThumbs(values: IntArray) {
        thumbs.clear()
        // An empty array leaves no thumbs; touches are then ignored and no range is drawn.
        values.forEach { thumbs.add(Thumb(it.coerceIn(min, max))) }
        initialChanged = false
        invalidate()
    }

    fun setOnThumbValueChangeListener(listener: OnThumbValueChangeListener?) {
        this.listener = listener
    }

    /**
     * Thumb diameter is the larger of the drawable's intrinsic width and twice the thickness,
     * rounded; with thickness 10 and no drawable it is 20.
     */
    private fun thumbSize(): Int = maxOf(thumbDrawable?.intrinsicWidth ?: 0, (thickness * 2).roundToInt())

    /**
     * The track starts half a thumb in from the left padding, so a thumb at min fits fully inside
     * the view.
     */
    private fun trackStart(): Float = paddingLeft + thumbSize() / 2f

    /**
     * The floor of 1 keeps valueAt from dividing by zero when the view is narrower than its
     * padding plus one thumb.
     */
    private fun trackWidth(): Float = (width - paddingLeft - paddingRight - thumbSize()).toFloat().coerceAtLeast(1f)

    /**
     * Linear map from value to x; when max is not above min, every value sits at the track start.
     * Example: min 0, max 100, trackStart 10, trackWidth 200 and value 25 give 10 + 25 * 200 / 100
     * = 60.
     */
    private fun xOf(value: Int): Float =
        trackStart() + if (max > min) (value - min) * trackWidth() / (max - min) else 0f

    /**
     * Inverse of xOf, then snapped to the nearest step counted from min and clamped. Example with
     * min 0, max 100, step 5, trackStart 10 and trackWidth 200: x 63 gives raw 26.5, 26.5 / 5 =
     * 5.3 rounds to 5, and the value is 25.
     */
    private fun valueAt(x: Float): Int {
        val raw = min + (x - trackStart()) * (max - min) / trackWidth()
        val stepSize = step.coerceAtLeast(1)
        return (min + ((raw - min) / stepSize).roundToInt() * stepSize).coerceIn(min, max)
    }

    /**
     * Height asks for the taller of the drawable and the thumb, plus vertical padding, within what
     * the parent's spec allows. Width takes the spec's size, or the suggested minimum when the
     * spec is unspecified.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = maxOf(thumbDrawable?.intrinsicHeight ?: 0, thumbSize()) + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Vertical centre of the content area, shared by the track, the range and the thumbs.
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        paint.strokeWidth = thickness
        // Round caps extend each line end by half the thickness.
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = trackColor
        canvas.drawLine(trackStart(), cy, trackStart() + trackWidth(), cy, paint)
        if (thumbs.isNotEmpty()) {
            // With one thumb the range runs from the track start to it; with several it spans the
            // first to the last thumb, which relies on thumbs staying in order.
            val from = if (thumbs.size > 1) xOf(thumbs.first().currentValue()) else trackStart()
            paint.color = rangeColor
            canvas.drawLine(from, cy, xOf(thumbs.last().currentValue()), cy, paint)
        }
        // Integer half of the thumb size, so for an odd size the circle radius and the drawable
        // bounds both round down.
        val half = thumbSize() / 2
        for (thumb in thumbs) {
            val cx = xOf(thumb.currentValue())
            val drawable = thumbDrawable
            if (drawable != null) {
                drawable.setBounds((cx - half).toInt(), (cy - half).toInt(), (cx + half).toInt(), (cy + half).toInt())
                // SRC_IN tints every opaque pixel of the drawable with thumbsColor; the same
                // drawable is re-tinted and re-bounded for each thumb.
                drawable.colorFilter = PorterDuffColorFilter(thumbsColor, PorterDuff.Mode.SRC_IN)
                drawable.draw(canvas)
            } else {
                paint.color = thumbsColor
                canvas.drawCircle(cx, cy, half.toFloat(), paint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets the touch go to other views; otherwise every event of the gesture
        // is consumed.
        if (!isEnabled || thumbs.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Picks the thumb whose centre is nearest the touch; on a tie minByOrNull keeps
                // the lower index.
                dragged = thumbs.indices.minByOrNull { abs(xOf(thumbs[it].currentValue()) - event.x) } ?: -1
                // Keeps a scrolling parent from taking over the gesture while a thumb is dragged;
                // released on up or cancel.
                parent?.requestDisallowInterceptTouchEvent(true)
                // The thumb jumps to the touch point at once, not only on the first move.
                moveDragged(event.x)
            }
            MotionEvent.ACTION_MOVE -> moveDragged(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragged = -1
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    private fun moveDragged(x: Float) {
        val index = dragged
        if (index < 0) return
        // Example: stepsThumbsApart 2 with step 5 keeps neighbours at least 10 apart.
        val gap = stepsThumbsApart * step.coerceAtLeast(1)
        var value = valueAt(x)
        // Clamp between the previous neighbour plus the gap and the next neighbour minus the gap;
        // with neighbours at 20 and 60, a gap of 10 and a touch value of 65, the result is 50.
        if (index > 0) value = maxOf(value, thumbs[index - 1].currentValue() + gap)
        if (index < thumbs.size - 1) value = minOf(value, thumbs[index + 1].currentValue() - gap)
        val thumb = thumbs[index]
        // Nothing happens and no listener is called when the value is unchanged or the neighbour
        // clamps pushed it outside min..max.
        if (value == thumb.currentValue() || value < min || value > max) return
        thumb.updateValue(value)
        // onInitialValueChanged goes out before the first onThumbValueChanged after setup.
        if (!initialChanged) {
            initialChanged = true
            listener?.onInitialValueChanged()
        }
        listener?.onThumbValueChanged(this, thumb, index, value)
    }
}
