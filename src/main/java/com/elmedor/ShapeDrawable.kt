/*
 * Pairs a Drawable with a mirrored flag and a ShapeType as a ShapeSpec.
 */
package com.elmedor

import android.graphics.drawable.Drawable

data class ShapeDrawable(val drawable: Drawable, val mirrored: Boolean, val shape: ShapeType) :
    ShapeSpec()
