package com.elmedor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import java.io.FileOutputStream

/**
 * Draws a laid-out view into a bitmap of its size and writes it as a PNG file, replacing a file of
 * the same name.
 */
object ViewSnapshot {
    @JvmStatic
    fun saveAsPng(view: View, dir: File, fileName: String): File {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(dir, fileName)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        bitmap.recycle()
        return file
    }
}
