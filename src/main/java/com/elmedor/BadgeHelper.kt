package com.elmedor

import android.view.View
import android.widget.TextView

/**
 * Fills a tile's badge views with its tags in priority order (New, Exclusive, Hot, High Roller,
 * then the win multiplier when above 1), at most [limit] of them; unused views are hidden.
 */
object BadgeHelper {
    @JvmStatic
    @JvmOverloads
    fun applyBadges(
        views: Array<TextView>, isNew: Boolean, isExclusive: Boolean, isHot: Boolean,
        isHighRoller: Boolean, multiplier: Int, limit: Int? = null
    ) {
        val labels = mutableListOf<String>()
        if (isNew) labels.add("New")
        if (isExclusive) labels.add("Exclusive")
        if (isHot) labels.add("Hot")
        if (isHighRoller) labels.add("High Roller")
        if (multiplier > 1) labels.add("x$multiplier")
        val shown = minOf(labels.size, limit ?: labels.size)
        views.forEachIndexed { i, view ->
            if (i < shown) {
                view.text = LobbyTranslations.translate(labels[i])
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }
}
