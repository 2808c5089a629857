package com.elmedor

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Lays a full-screen layout out under the system bars: the header is padded by the top inset and
 * the footer by the bottom inset.
 */
object ViewStyler {

    fun styleViews(container: View, header: View, footer: View) {
        val headerTop = header.paddingTop
        val footerBottom = footer.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(container) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            header.updatePadding(top = headerTop + bars.top)
            footer.updatePadding(bottom = footerBottom + bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(container)
    }
}
