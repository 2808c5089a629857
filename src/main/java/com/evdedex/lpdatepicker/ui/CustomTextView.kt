/*
 * Applies the font named in the XML attributes to a text view as it is constructed, through
 * TextViewFontHelper and the shared FontStyleables tables.
 */
package com.evdedex.lpdatepicker.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.elmedor.FontStyleables
import com.elmedor.TextViewFontHelper

/**
 * CustomTextView represents TextView with custom font.
 */
class CustomTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {
    init {
        // Called from init, so the font is set before the text is first laid out or drawn.
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        TextViewFontHelper.applyFont(
            this,
            context,
            attrs,
            FontStyleables.styleableAttrs,
            FontStyleables.styleableIds
        )
    }
}
