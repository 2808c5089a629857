/*
 * Feeds intercepted touches to a gesture detector backed by TableSwipeListener, but only when
 * swiping is enabled and the pager has more than one page.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * Interceptor swipes between tables
 */
class TableViewHost(context:Context, attrs:AttributeSet?):FrameLayout(context, attrs) {
    var pager:ViewPager2?=null
    var swipeEnabled=false
    var tableSwipeThreshold:Float=300f
    var tableSwipeVelocityThreshold:Float=300f
    private val gestureDetector:GestureDetector=GestureDetector(this.context,TableSwipeListener(this))
    override fun onInterceptTouchEvent(ev:MotionEvent?):Boolean {
        // A missing pager or adapter counts as zero pages, so no detection runs.
        if(swipeEnabled && pager?.adapter?.itemCount?:0>1)
           ev?.also { gestureDetector.onTouchEvent(it) }
        // The detector never makes this view claim the touch; the result is always FrameLayout's.
        return super.onInterceptTouchEvent(ev)
    }
}
