package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.card.MaterialCardView
import com.elmedor.SwipeTouchListener

/**
 * Card view which passes touch events to its SwipeTouchListener and handles all touch events itself
 */
class SwipeMaterialCardView(context:Context, attrs:AttributeSet?):MaterialCardView(context, attrs) {
    var swipeListener:SwipeTouchListener?=null
    private var detachedSwipeListener:SwipeTouchListener?=null
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (swipeListener==null) swipeListener=detachedSwipeListener
        detachedSwipeListener=null
    }
    override fun onDetachedFromWindow() {
        // The listener is set aside on detach and restored when the view is attached again.
        detachedSwipeListener=swipeListener
        swipeListener=null
        super.onDetachedFromWindow()
    }

    /**
     * Never intercepts, so child views still receive their events.
     */
    override fun onInterceptTouchEvent(ev:MotionEvent?):Boolean {
        return false
    }

    /**
     * Consumes every event that reaches the card, so the rest of the gesture keeps coming to it.
     */
    override fun onTouchEvent(event:MotionEvent?):Boolean {
        return true
    }

    override fun dispatchTouchEvent(ev:MotionEvent?):Boolean {
        if (ev != null) {
            // The listener sees every event before normal dispatch, including events that children
            // consume.
            swipeListener?.onTouch(this,ev)
        }
        return super.dispatchTouchEvent(ev)
    }
}
