/*
 * Keeps a banner's text, background color and icon together as one value, with equality, hashing
 * and string form built from those three fields.
 */
package com.elmedor

import androidx.compose.ui.graphics.Color

/**
 * Text, background color and icon of a banner.
 */
private class BannerResources(
    val text: String,
    val backgroundColor: Color,
    val icon: BannerIcon
) {

    /**
     * Two instances are equal only when text, color and icon all match; the same reference returns
     * true at once.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerResources) return false

        if (text != other.text) return false
        if (backgroundColor != other.backgroundColor) return false
        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same three fields with multiplier 31, so equal instances always hash alike.
        var result = text.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + icon.hashCode()
        return result
    }

    override fun toString(): String {
        return "BannerResources(text=$text, backGroundColor=$backgroundColor, icon=$icon)"
    }
}
