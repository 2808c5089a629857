package com.elmedor

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that rounds one corner of the image with the given radius (px), inset
 * by margin px on every side. Radius 0 leaves the corner square.
 */
class CornerRoundTransform(private val radius: Int, private val margin: Int, private val corner: Corner) : Transformation {

    enum class Corner { TOP_LEFT }

    override fun transform(source: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val r = radius.toFloat()
        // Radii go clockwise from the top-left corner, two values (x, y) each.
        val radii = when (corner) {
            Corner.TOP_LEFT -> floatArrayOf(r, r, 0f, 0f, 0f, 0f, 0f, 0f)
        }
        val rect = RectF(margin.toFloat(), margin.toFloat(), (source.width - margin).toFloat(), (source.height - margin).toFloat())
        val path = Path().apply { addRoundRect(rect, radii, Path.Direction.CW) }
        Canvas(output).drawPath(path, paint)
        // Picasso requires the source to be recycled when a new bitmap is returned.
        source.recycle()
        return output
    }

    override fun key(): String = "corner_round($radius,$margin,$corner)"
}
