package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2

/**
 * Header of the must-go jackpots widget; its look and content come from the lobby style, like the
 * jackpot views below it.
 */
class JackpotMustGoHeaderView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {
    fun setup() {
        StyleBinder.applyStyleObject(this, MfJson.asObject(StyleManager2.getInstance().getStyle("must-go-jackpot-header-style")))
    }
}
