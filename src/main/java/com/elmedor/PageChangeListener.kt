/*
 * Forwards each ViewPager scroll update, after the base handler runs, to an optional image-load
 * listener as page position, offset fraction and pixel offset.
 */
package com.elmedor

import androidx.viewpager.widget.ViewPager

class PageChangeListener(private val listener: ImageLoadListener?) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // With a null listener, the scroll update is dropped.
        listener?.onProgress(position, positionOffset, positionOffsetPixels)
    }

    companion object
}
