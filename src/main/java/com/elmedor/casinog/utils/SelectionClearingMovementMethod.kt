/*
 * Clears any text selection after link touch handling, except on down and move events, so a
 * selection does not linger once a touch ends. The superclass still decides the returned result.
 * The constructor is private, so callers share the one instance from getInstance.
 */
package com.elmedor.casinog.utils

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * Link movement method that clears the text selection on any touch action other than down or move.
 */
class SelectionClearingMovementMethod private constructor(): LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView?, spannable: Spannable?, event: MotionEvent?): Boolean {
        // The superclass handles the event first, so link clicks on release are dispatched before
        // the selection is removed.
        val result = super.onTouchEvent(widget, spannable, event)
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE -> {
                    // Ignore
                }
                else -> {
                    spannable?.apply { Selection.removeSelection(this) }
                }
            }
        }
        return result
    }

    companion object {
        private val INSTANCE = SelectionClearingMovementMethod()
        @JvmStatic fun getInstance(): SelectionClearingMovementMethod = INSTANCE
    }
}
