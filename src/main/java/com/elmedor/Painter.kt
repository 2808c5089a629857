/*
 * Base class holding an optional color filter; create returns a BrushAwarePainter for the given
 * class and alpha.
 */
package com.elmedor

import android.graphics.ColorFilter

abstract class Painter(val colorFilter: ColorFilter?) {

    companion object {
        fun create(clz: Long, alpha: Int = PainterMode.defaultMode()): Painter {
            return BrushAwarePainter(clz, alpha)
        }
    }
}
