package com.elmedor

import android.view.View

/**
 * Small view helpers: visibility, scrolling and the press animation (a short shrink and spring
 * back) that the screens play on taps and selections.
 */
object ViewHelper {
    private const val PRESSED_SCALE = 0.95f
    private const val PRESS_DURATION_MS = 100L

    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    fun scrollToTop(view: View) {
        view.scrollTo(0, 0)
    }

    fun highlight(view: View?) = pulse(view)

    fun animateTap(view: View?) = pulse(view)

    fun report(view: View?, onEnd: (() -> Unit)? = null) = pulse(view, onEnd)

    /**
     * Plays the press animation, then calls onEnd. A missing view calls onEnd at once.
     */
    fun pulse(view: View?, onEnd: (() -> Unit)? = null) {
        if (view == null) {
            onEnd?.invoke()
            return
        }
        view.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(PRESS_DURATION_MS)
            .withEndAction {
                view.animate().scaleX(1f).scaleY(1f).setDuration(PRESS_DURATION_MS)
                    .withEndAction { onEnd?.invoke() }.start()
            }.start()
    }

    /**
     * Plays the press animation and then runs the action with the view and its size.
     */
    fun animateClick(view: View, action: (View, Int, Int) -> Unit) {
        pulse(view) { action(view, view.width, view.height) }
    }

    /**
     * Like animateClick, while the view takes no further clicks until the action has run.
     */
    fun withClickLock(view: View, action: (View, Int, Int) -> Unit) {
        view.isClickable = false
        animateClick(view) { v, width, height ->
            view.isClickable = true
            action(v, width, height)
        }
    }
}
