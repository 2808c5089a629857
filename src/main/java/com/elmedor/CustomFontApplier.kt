/*
 * Reads a font name from a TextView's XML attributes and applies it, loading names that contain a
 * dot from assets and others as system font families. Any failure while building or setting the
 * typeface is swallowed, so the current font stays.
 */
package com.elmedor

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

object CustomFontApplier {

    fun applyFont(
        textView: TextView,
        context: Context,
        attrs: AttributeSet?,
        namespaceStyleable: IntArray,
        namespaceAttr: Int
    ) {
        val ta = context.theme.obtainStyledAttributes(
            attrs,
            namespaceStyleable,
            0,
            0
        )

        // Recycling in finally releases the TypedArray even when the read throws.
        val fontName: String? = try {
            ta.getString(namespaceAttr)
        } finally {
            ta.recycle()
        }

        if (textView.isInEditMode || TextUtils.isEmpty(fontName)) {
            return
        }

        try {
            // For example, "fonts/a.ttf" loads from assets, while "serif" is looked up as a family
            // name.
            val typeface = if (fontName!!.lowercase(CalendarUtils.getLocale(context)).contains(".")) {
                Typeface.createFromAsset(context.assets, fontName)
            } else {
                Typeface.create(fontName, textView.typeface?.style ?: Typeface.NORMAL)
            }

            textView.setTypeface(typeface, textView.typeface?.style ?: Typeface.NORMAL)
        } catch (ignore: Exception) {
        }
    }
}
