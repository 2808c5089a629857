/*
 * Pairs a drawable with a visibility flag; equality compares both fields and the hash mixes them
 * with the usual 31 multiplier, so equal results hash alike.
 */
package com.elmedor

import android.graphics.drawable.Drawable

data class PreviewResult(val drawable: Drawable, val visible: Boolean) {

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is PreviewResult -> {
                drawable == other.drawable && visible == other.visible
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + visible.hashCode()
        return result
    }
}
