/*
 * Draws an optional drawable over the image, either at fractional coordinates or pinned to the
 * top-right corner. Every property setter resizes the drawable to a size-by-size square and
 * invalidates the view, so changes show on the next frame.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.elmedor.DisplayUtils

open class ImageViewWithNudge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    var nudgeVisible : Boolean = false
        set(value) {
            field = value
            updateNudgeBounds()
        }

    var nudgeDrawable : Drawable? = null
        set(value) {
            field = value
            updateNudgeBounds()
        }

    /**
     * The setter takes dp but stores pixels, so the getter returns pixels; both offsets work the
     * same way.
     */
    var size = 0
        set(value) {
            field = DisplayUtils.dpToPx(context, value.toFloat())
            updateNudgeBounds()
        }
    var xPercent = 0f
        set(value) {
            field = value
            updateNudgeBounds()
        }

    var yPercent = 0f
        set(value) {
            field = value
            updateNudgeBounds()
        }

    var rightOffsetDp = 0
        set(value) {
            field = DisplayUtils.dpToPx(context, value.toFloat())
            updateNudgeBounds()
        }

    var topOffsetDp = 0
        set(value) {
            field = DisplayUtils.dpToPx(context, value.toFloat())
            updateNudgeBounds()
        }

    var alignNudgeTopRight = false
        set(value) {
            field = value
            updateNudgeBounds()
        }

    private fun updateNudgeBounds() {
        nudgeDrawable?.bounds?.set(0, 0, size, size)
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        if (nudgeVisible) {
            // Default mode centres the nudge on the fractional point: width 100, xPercent 0.8 and
            // size 12 give x = 80 - 6 = 74, before the offset. Top-right mode puts the nudge's
            // right edge at the view's right edge and its top at zero, before the offsets.
            canvas.translate(rightOffsetDp + if(alignNudgeTopRight) (width - size).toFloat() else (width * xPercent) - size / 2f, topOffsetDp+ if(alignNudgeTopRight) 0f else (height * yPercent) - size / 2f)
            nudgeDrawable?.draw(canvas)
        }
    }
}
