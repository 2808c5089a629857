/*
 * Reserves a 2-pixel gap above each row whose region code differs from the row before, and paints
 * that gap in onDraw. Both steps use startsRegion, so the offset and the line always match.
 */
package com.elmedor

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a line above the first city of each region in a city list that joins several regions.
 */
class CityItemDecoration(private val adapter: CityListAdapter) : RecyclerView.ItemDecoration() {
    /**
     * ARGB black with alpha 0x33, which draws a faint line.
     */
    private val paint = Paint().apply { color = 0x33000000 }
    private val lineHeight = 2

    /**
     * Example: region codes A, A, B give true only for position 2. Position 0 and NO_POSITION (-1)
     * fail the first test, and the upper bound keeps getItem in range.
     */
    private fun startsRegion(position: Int): Boolean =
        position > 0 && position < adapter.itemCount &&
            adapter.getItem(position).regionCode != adapter.getItem(position - 1).regionCode

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (startsRegion(parent.getChildAdapterPosition(view))) {
            outRect.top = lineHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (startsRegion(parent.getChildAdapterPosition(child))) {
                c.drawRect(child.left.toFloat(), (child.top - lineHeight).toFloat(), child.right.toFloat(), child.top.toFloat(), paint)
            }
        }
    }
}
