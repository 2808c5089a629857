/*
 * A FrameLayout that, each time it attaches to a window, makes sure the noClickThroughContent
 * layout is inflated into it at child index 0.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elmedor.R

class NoClickThroughFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addContentIfMissing()
    }

    // Inserts the content layout as the bottom-most child unless it is already present
    fun addContentIfMissing() {
        // The id lookup means repeated attaches add only one copy of the content.
        if (findViewById<View?>(R.id.noClickThroughContent) == null) {
            // It is inflated without attaching, so addView can choose the index.
            val content = LayoutInflater.from(getContext()).inflate(R.layout.noClickThroughContent, this, false)
            addView(content, 0)
        }
    }
}
