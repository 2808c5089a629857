/*
 * Sizes the tabs of a Material tab layout before the normal measure pass, unless AcmsAvailability
 * reports available and the device is a tablet. In that case it sets only each tab view's minimum
 * width, and TabLayout does the rest.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.elmedor.AcmsAvailability
import com.elmedor.DisplayUtils

class ScalableTabLayout(context:Context, attrs:AttributeSet?):TabLayout(context, attrs) {
    override fun onMeasure(widthMeasureSpec:Int, heightMeasureSpec:Int) {
        if (!AcmsAvailability.isAvailable() || !DisplayUtils.isTablet) {
            // Spread the available width evenly over all tabs, the remainder going one pixel each to the first tabs
            val slidingTabStrip:ViewGroup=getChildAt(0) as ViewGroup
            val tabsCount:Int=slidingTabStrip.childCount
            if (tabsCount > 0) {
                val tabWidthPx:Int=View.MeasureSpec.getSize(widthMeasureSpec)
                val baseTabWidth:Int=tabWidthPx / tabsCount
                // Example: 1000 px over 3 tabs gives a base of 333 and a remainder of 1, so the
                // first tab gets 334 and the other two get 333, which sums back to 1000.
                val _additionalPixels:Int=tabWidthPx % tabsCount
                var additionalPixels=_additionalPixels
                val n = slidingTabStrip.childCount
                for (i in 0 until n) {
                    val tab:View=slidingTabStrip.getChildAt(i)
                    if (additionalPixels > 0) {
                        --additionalPixels
                        tab.minimumWidth=baseTabWidth + 1
                    } else {
                        tab.minimumWidth=baseTabWidth
                    }

                }
            }
        }

        // Runs after the minimum widths are set, so this pass already uses them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
