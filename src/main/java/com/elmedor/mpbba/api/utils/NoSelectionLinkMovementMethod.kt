/*
 * Hands out one shared LinkMovementMethod whose touch handling keeps link behaviour but drops
 * selection highlighting once a gesture ends or is cancelled.
 */
package com.elmedor.mpbba.api.utils

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * LinkMovementMethod which removes the text selection, if any, on every touch action
 * except action down and move.
 */
class NoSelectionLinkMovementMethod : LinkMovementMethod() {

    companion object {
        private val instance = NoSelectionLinkMovementMethod()
        
        @JvmStatic
        fun getInstance() = instance
    }

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        // The base class runs first so link clicks still fire, and its result is returned
        // unchanged. Only the selection is dropped afterwards, for example on ACTION_UP.
        val isLink = super.onTouchEvent(widget, buffer, event)
        event?.let {ev  ->
            when(ev.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> Unit
                else -> buffer?.let { Selection.removeSelection(it) }
            }
        }
        return isLink
    }
}
