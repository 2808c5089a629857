/*
 * Wraps the platform RippleDrawable so callers can set its colour and radius without redundant
 * platform calls, and so an unbounded ripple reports itself as projected only while its dirty
 * bounds are being computed.
 */
package com.elmedor

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build

/**
 * The third RippleDrawable argument is the mask: a white ColorDrawable confines the ripple to the
 * bounds, and null leaves it unbounded.
 */
private class BoundedRippleDrawable(
    private val drawAsBounded: Boolean
) : RippleDrawable(
    ColorStateList.valueOf(Color.BLACK), null,
    /* content = */ if (drawAsBounded) ColorDrawable(Color.WHITE) else null
) {

    private var radius: Int? = null

    private var projected = false

    private var cachedColor: ColorUtils? = null

    fun applyColor(rawColor: ColorUtils, alpha: Float) {
        val colorToSet = adjustedColor(rawColor, alpha)
        // Skips setColor when the adjusted colour equals the cached one, so repeated calls with
        // the same inputs do no work.
        if (cachedColor != colorToSet) {
            cachedColor = colorToSet
            setColor(ColorStateList.valueOf(colorToSet.toAwtRgb()))
        }
    }

    private fun adjustedColor(rawColor: ColorUtils, alpha: Float): ColorUtils {
        val adjustedAlpha = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // before API 28 the alpha is doubled, capped at 1 below
            alpha * 2
        } else alpha

        // For example, alpha 0.6 before API 28 becomes 1.2 and is capped to 1.
        return rawColor.copy(adjustedAlpha.coerceAtMost(1f))
    }

    fun setRippleRadius(newRadius: Int) {
        if (radius == null || radius != newRadius) {
            radius = newRadius
            RippleRadiusSetter.applyRadius(this, newRadius)
        }
    }

    override fun getDirtyBounds(): Rect {
        // An unbounded ripple counts as projected only during super.getDirtyBounds; the flag is
        // reset afterwards, so isProjected returns false at all other times.
        if (!drawAsBounded) {
            projected = true
        }
        val bounds = super.getDirtyBounds()
        projected = false
        return bounds
    }

    override fun isProjected(): Boolean = projected

    private object RippleRadiusSetter {
        fun applyRadius(drawable: RippleDrawable, radius: Int) {
            drawable.radius = radius
        }
    }
}
