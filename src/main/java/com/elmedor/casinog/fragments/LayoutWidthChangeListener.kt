/*
 * Calls the supplied action after a layout pass only when the view's width differs from its
 * previous width; height or position changes alone never trigger it.
 */
package com.elmedor.casinog.fragments

import android.graphics.Rect
import android.view.View

class LayoutWidthChangeListener(private val action: () -> Unit) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val newRect = Rect(left, top, right, bottom)
        val oldRect = Rect(oldLeft, oldTop, oldRight, oldBottom)
        if (newRect.width() != oldRect.width()) {
            action()
        }
    }
}
