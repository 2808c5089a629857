/*
 * Measures the image normally and then resizes one side so that width divided by height equals
 * aspectRatio. measureMode, read from XML, chooses the side that is kept: 0 keeps the measured
 * width and derives the height, while any other value keeps the height and derives the width. A
 * positive maxHeight or maxWidth can cap the derived side, and the other side then shrinks to keep
 * the ratio. Setting aspectRatio starts a new layout pass.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.elmedor.AspectRatioAttrs
import kotlin.math.roundToInt

/**
 * ImageView w/ adjustable aspect ratio.
 */
class AspectRatioImageView(context: Context, attributeSet: AttributeSet) : AppCompatImageView(context, attributeSet) {

    /**
     * The measureMode value that keeps the width. Any other value keeps the height.
     */
    private val widthMode = 0
    private val unitValue = 1
    private val defaultRatio = 1.0f
    private val defaultMode = widthMode

    private var measureMode = defaultMode

    var aspectRatio = defaultRatio
        set(value) {
            field = value
            invalidate()
            // The ratio sets the measured size, so the view is measured again.
            requestLayout()
        }

    init {

        context.obtainStyledAttributes(attributeSet, AspectRatioAttrs.AspectRatioImageView).apply {
            try {
                aspectRatio = getFloat(AspectRatioAttrs.AspectRatioImageView_aspectRatio, defaultRatio)
                measureMode = getInt(AspectRatioAttrs.AspectRatioImageView_measureMode, defaultMode)
            } finally {
                recycle()
            }
        }
    }

    /**
     * A ratio of 0 gives a height of 0 instead of dividing by zero. With width 300 and ratio 1.5,
     * the height is 200.
     */
    private fun widthToHeight(width: Int, forRatio: Double): Int {
        return if (forRatio == 0.0) {
            0
        } else {
            (width / forRatio).roundToInt()
        }
    }

    private fun heightToWidth(height: Int, forRatio: Double): Int {
        return (height * forRatio).roundToInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Requested size
        val reqWidth = measuredWidth
        val reqHeight = measuredHeight

        // Height of the view
        val desiredHeight = widthToHeight(reqWidth, aspectRatio.toDouble())

        // Width of the view
        val desiredWidth = heightToWidth(reqHeight, aspectRatio.toDouble())

        // Final size
        val finalWidth: Int
        val finalHeight: Int

        // Depending on scale mode, set desired width or height
        if (measureMode == widthMode) {
            // With width 300 and ratio 1.5 the derived height is 200. A maxHeight of 100 lies in 1
            // until 200, so the result is 150 by 100.
            if (maxHeight in 1 until desiredHeight) {
                finalWidth = heightToWidth(maxHeight, aspectRatio.toDouble())
                finalHeight = maxHeight

            } else {
                finalHeight = desiredHeight
                finalWidth = reqWidth
            }
        } else {
            if (maxWidth in 1 until desiredWidth) {
                finalHeight = widthToHeight(maxWidth, aspectRatio.toDouble())
                finalWidth = maxWidth

            } else {
                finalWidth = desiredWidth
                finalHeight = reqHeight
            }
        }

        val viewWidth = finalWidth
        val viewHeight = finalHeight

        // Measure dimensions changed?
        if (reqWidth != viewWidth || reqHeight != viewHeight) {
            setMeasuredDimension(viewWidth, viewHeight)
        }
    }

}
