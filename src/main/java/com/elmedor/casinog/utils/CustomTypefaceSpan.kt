package com.elmedor.casinog.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * Like [android.text.style.TypefaceSpan], but respects the styles of parent Spans.
 */
class CustomTypefaceSpan(family: String?, private val newType: Typeface?) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        applyStyle(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyStyle(paint, newType)
    }

    companion object {

        /**
         * Apply the style of the provided TypeFace to the Paint
         *
         * @param paint    - The Paint to apply the TypeFace style to
         * @param typeface - The TypeFace to use
         */
        private fun applyStyle(paint: Paint, typeface: Typeface?) {
            typeface?.let {
                val old = paint.typeface
                val oldStyle = old?.style ?: 0

                // Style bits the old typeface had but the new one lacks. For example, old
                // BOLD_ITALIC (3) and new NORMAL (0) give 3, so both bold and italic are faked.
                val fake = oldStyle and it.style.inv()
                if (fake and Typeface.BOLD != 0) {
                    paint.isFakeBoldText = true
                }

                if (fake and Typeface.ITALIC != 0) {
                    // A -0.25 skew imitates italic when the new typeface has no italic style.
                    paint.textSkewX = -0.25f
                }

                paint.typeface = it
            }
        }
    }
}
