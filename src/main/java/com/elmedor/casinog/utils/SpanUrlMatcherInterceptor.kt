/*
 * A link span that checks its URL in order: a regex match anywhere in the URL runs onUrlMatch,
 * else a URL that URLUtil accepts is opened externally, else the click falls back to the default
 * CustomURLSpan handling. A null regex skips the first check.
 */
package com.elmedor.casinog.utils

import android.view.View
import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import com.elmedor.casinog.App
import com.elmedor.mpbba.impl.utils.HtmlCompat

class SpanUrlMatcherInterceptor(
    url: String,
    parent: Fragment?,
    private val regex: Regex?,
    private val onUrlMatch: () -> Unit
) : HtmlCompat.CustomURLSpan(url, parent) {

    override fun onClick(widget: View) {
        when {
            regex?.containsMatchIn(url) == true -> {
                onUrlMatch()
            }
            URLUtil.isValidUrl(url) -> {
                App.instance.openExternalUrl(url)
            }
            else -> {
                super.onClick(widget)
            }
        }
    }
}
