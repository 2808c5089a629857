package com.elmedor

import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.PlatformSpanStyle

/**
 * Holds the platform specific span style and paragraph style of a text style.
 */
class PlatformTextStyle2(
    val spanStyle: PlatformSpanStyle?,
    val paragraphSyle: PlatformParagraphStyle?,
) {

    /**
     * Builds a style with no span style and only a paragraph style holding includeFontPadding.
     */
    constructor(includeFontPadding: Boolean) : this(
        null,
        PlatformParagraphStyle(includeFontPadding)
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PlatformTextStyle2) return false

        if (paragraphSyle != other.paragraphSyle) return false
        if (spanStyle != other.spanStyle) return false

        return true
    }

    override fun hashCode(): Int {
        // Null styles hash as 0. Both styles are combined, matching equals, which compares both.
        var result = spanStyle?.hashCode() ?: 0
        result = 31 * result + (paragraphSyle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlatformTextStyle(spanStyle=$spanStyle, paragraphSyle=$paragraphSyle)"
    }


}
