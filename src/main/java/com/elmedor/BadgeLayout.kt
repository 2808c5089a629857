package com.elmedor

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan

/**
 * A tile's row of badges as text: each badge drawable is an image span, separated by a space, so
 * the row can be set on a TextView.
 */
class BadgeLayout : SpannableStringBuilder() {

    fun addDrawable(drawable: Drawable) {
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        if (isNotEmpty()) append(' ')
        val start = length
        append('\uFFFC')
        setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
