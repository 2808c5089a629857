/*
 * Preset nudge image view that places a 12 dp nudge centred at 80% of the width and 15% of the
 * height.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet

open class ImageViewWithTopRightNudge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImageViewWithNudge(context, attrs, defStyleAttr) {
    init {
        size = 12
        xPercent = 0.80f
        yPercent = 0.15f
    }
}
