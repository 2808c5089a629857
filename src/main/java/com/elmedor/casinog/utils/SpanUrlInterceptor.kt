/*
 * A link span that calls onSchemeFound when its parsed URL contains scheme as a substring, and
 * otherwise leaves the click to the default CustomURLSpan handling.
 */
package com.elmedor.casinog.utils

import android.view.View
import androidx.fragment.app.Fragment
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpbba.impl.utils.HtmlCompat

class SpanUrlInterceptor(
    url: String,
    private val scheme: String,
    parent: Fragment,
    private val onSchemeFound: () -> Unit
) : HtmlCompat.CustomURLSpan(url, parent) {

    override fun onClick(widget: View) {
        if (UrlUtils.safeParseUri("SpanUrlInterceptor", url).toString().contains(scheme)) {
            onSchemeFound()
        } else {
            super.onClick(widget)
        }
    }
}
