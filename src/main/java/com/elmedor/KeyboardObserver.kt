package com.elmedor

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment

/**
 * Watches the layouts of a fragment's view and reports the keyboard as open while it covers more
 * than a quarter of the root view's height. The caller removes the returned listener.
 */
object KeyboardObserver {
    fun attach(fragment: Fragment, view: View, listener: KeyboardListener): ViewTreeObserver.OnGlobalLayoutListener {
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            private var opened: Boolean? = null

            override fun onGlobalLayout() {
                if (!fragment.isAdded) return
                val root = view.rootView
                val visible = Rect()
                root.getWindowVisibleDisplayFrame(visible)
                val isOpen = root.height - visible.bottom > root.height / 4
                if (isOpen != opened) {
                    opened = isOpen
                    listener.isKeyboardOpened(isOpen)
                }
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        return layoutListener
    }
}
