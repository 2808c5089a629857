/*
 * Applies the font named in the XML attributes to a button as it is constructed, through
 * TextViewFontHelper and the shared FontStyleables tables.
 */
package com.evdedex.lpdatepicker.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.elmedor.FontStyleables
import com.elmedor.TextViewFontHelper

/**
 * CustomButton represents a Button with custom font.
 */
class CustomButton(context: Context, attrs: AttributeSet?) :
    AppCompatButton(context, attrs) {
    init {
        // Called from init, so the font is set before the button is first laid out or drawn.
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
