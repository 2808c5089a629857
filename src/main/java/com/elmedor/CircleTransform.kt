package com.elmedor

import android.graphics.Bitmap
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that crops the loaded image to a circle (avatars).
 */
class CircleTransform : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val circle = ResourceUtils.toCircle(source)
        // Picasso requires the source to be recycled when a new bitmap is returned.
        if (circle != source) source.recycle()
        return circle
    }

    override fun key(): String = "circle"
}
