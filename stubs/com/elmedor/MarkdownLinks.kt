// Stand-in for the messaging SDK's markdown link helper (the SDK is served by no registry): turns each
// "[text](url)" of a label into its text carrying a URLSpan to the url.
package com.elmedor

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan

private val markdownLink = Regex("""\[([^\]]*)]\(([^)\s]*)\)""")

fun toSpannable(label: String?): CharSequence {
    val builder = SpannableStringBuilder()
    var last = 0
    val text = label ?: return builder
    for (match in markdownLink.findAll(text)) {
        builder.append(text, last, match.range.first)
        val start = builder.length
        builder.append(match.groupValues[1])
        builder.setSpan(URLSpan(match.groupValues[2]), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        last = match.range.last + 1
    }
    return builder.append(text, last, text.length)
}
