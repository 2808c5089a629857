/*
 * Button that, when built, applies a font from its XML attributes through CustomFontApplier, using
 * the shared FontStyleables attributes and ids; attrs may be null.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.elmedor.CustomFontApplier
import com.elmedor.FontStyleables

class CustomButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        CustomFontApplier.applyFont(this, context, attrs, FontStyleables.styleableAttrs, FontStyleables.styleableIds)
    }
}
