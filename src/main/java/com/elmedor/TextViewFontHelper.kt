/*
 * Reads a font name from a styled attribute and applies it to a TextView, keeping the view's
 * current style. A name with a dot, such as fonts/x.ttf, is loaded from assets; any other name is
 * used as a family name.
 */
package com.elmedor

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import java.util.Locale

object TextViewFontHelper {
    fun applyFont(
        target: TextView,
        context: Context,
        attrs: AttributeSet?,
        attributes: IntArray,
        attr: Int
    ) {
        val assets = context.assets
        var ta =
            context.getTheme().obtainStyledAttributes(attrs, attributes, 0, 0)
        var customFont: String?
        try {
            customFont = ta.getString(attr)
        } finally {
            ta.recycle()
        }
        if (target.isInEditMode || TextUtils.isEmpty(customFont)) {
            return
        }
        var tf: Typeface? = null
        // Any failure while loading the font is swallowed and leaves the view's typeface
        // unchanged.
        try {
            val locale: Locale = LocaleResolver.INSTANCE.getLocale(context)
            // names containing a dot are asset files, others are font family names
            if (customFont!!.lowercase(locale).contains(".")) {
                tf = Typeface.createFromAsset(assets, customFont)
            } else {
                tf = Typeface.create(customFont, target.typeface.style)
            }
            target.setTypeface(tf, target.typeface.style)
        } catch (e: Exception) {
        }
    }
}
