// Stand-in for the structured-content SDK's carousel pager (the evdedex SDK is served by no registry);
// members are named as their callers call them.
package com.evdedex.lp_structured_content.ui.viewpager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class CustomViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /** Adds a page change listener. */
    fun c(listener: OnPageChangeListener) {
        addOnPageChangeListener(listener)
    }
}
