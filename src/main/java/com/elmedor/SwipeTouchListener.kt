/*
 * Turns fling gestures on a view into swipe callbacks. onTouch forwards each non-null event to a
 * GestureDetector, and its listener judges a fling by comparing the distance travelled and the
 * velocity with fixed thresholds. Subclasses must implement onSwipeDown, while the other three
 * directions do nothing by default.
 */
package com.elmedor

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

abstract class SwipeTouchListener(val context: Context) : View.OnTouchListener {
    private val gestureDetector = GestureDetector(context, GestureListener())

    abstract fun onSwipeDown()

    open fun onSwipeLeft() {}

    open fun onSwipeRight() {}

    open fun onSwipeUp() {}

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event != null) {
            return gestureDetector.onTouchEvent(event)
        }
        return false
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true makes onTouch report the down event as handled, so the view keeps
         * receiving the move and up events that form the fling.
         */
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // A missing start event counts as the origin (0, 0).
            val startY = e1?.y ?: 0.0f
            val startX = e1?.x ?: 0.0f
            // Horizontal flings notify onSwipeLeft or onSwipeRight and are consumed
            if (startX - e2.x > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                onSwipeLeft()
                return true
            }
            if (e2.x - startX > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                onSwipeRight()
                return true
            }
            // Horizontal checks run first, so a fast diagonal fling that passes both the
            // horizontal and the vertical tests is reported only as left or right.
            if (startY - e2.y > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                onSwipeUp()
                return true
            }
            if (e2.y - startY > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                onSwipeDown()
                return true
            }
            // A fling that is too short or too slow in every direction is not consumed.
            return false
        }
    }

    companion object {
        private val SWIPE_THRESHOLD = ViewUtils2.dpToPx(40)
        private val SWIPE_VELOCITY_THRESHOLD = ViewUtils2.dpToPx(70)
    }
}
