package com.elmedor

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.JsonArray

/**
 * Mosaic tiles in a horizontal staggered grid: the rules give one letter per tile, repeated along
 * the row. 'L' is a large tile across all spans, any other letter a small tile of one span.
 */
object MosaicLayoutHelper {
    private const val LARGE = 'L'
    private const val SMALL = 'S'

    /**
     * The span count first (2 when the pattern mixes in small tiles, else 1), the letter pattern
     * second; without rules every tile is small.
     */
    fun parseLayout(rules: JsonArray?): Pair<Int, String> {
        val pattern = StringBuilder()
        rules?.forEach { rule ->
            rule.takeIf { it.isJsonPrimitive }?.asString?.firstOrNull()?.let { pattern.append(it.uppercaseChar()) }
        }
        if (pattern.isEmpty()) pattern.append(SMALL)
        val spans = if (pattern.all { it == LARGE }) 1 else 2
        return Pair(spans, pattern.toString())
    }

    /** Square tile params: a large tile is [size] wide and spans all rows, a small one a row's share. */
    fun layoutParamsFor(type: Char?, size: Int, spanCount: Int): StaggeredGridLayoutManager.LayoutParams {
        val large = type == LARGE
        val side = if (large) size else size / spanCount.coerceAtLeast(1)
        return StaggeredGridLayoutManager.LayoutParams(side, side).apply { isFullSpan = large }
    }
}
