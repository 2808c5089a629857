package com.elmedor

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the current user's leaderboard row in sight: while that row is scrolled below the list's
 * bottom edge, it is drawn again pinned to the bottom of the list.
 */
class LeaderboardItemDecoration(private val adapter: CasinoRacesAdapter) : RecyclerView.ItemDecoration() {
    private val rowRect = Rect()

    private fun isInside(row: View, parent: RecyclerView): Boolean {
        var view: View? = row
        while (view != null && view !== parent) {
            view = view.parent as? View
        }
        return view === parent
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val row = adapter.userRow ?: return
        if (!isInside(row, parent)) return
        row.getDrawingRect(rowRect)
        parent.offsetDescendantRectToMyCoords(row, rowRect)
        val bottom = parent.height - parent.paddingBottom
        if (rowRect.top >= bottom - row.height) {
            c.save()
            c.translate(rowRect.left.toFloat(), (bottom - row.height).toFloat())
            row.draw(c)
            c.restore()
        }
    }
}
