package com.elmedor

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView

/** Look of a tile image whose item the player cannot open: shown without colour. */
object ImageEffects {
    @JvmStatic
    fun applyDisabledLook(view: ImageView) {
        view.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
    }

    @JvmStatic
    fun clearDisabledLook(view: ImageView) {
        view.clearColorFilter()
    }
}
