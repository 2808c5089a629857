package com.elmedor.casinog.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager
import com.elmedor.IntPair

class MosaicLayoutManager(orientation: SpannedGridLayoutManager.c, spans: Int) : SpannedGridLayoutManager(orientation, spans) {
    // End coordinate of the last laid-out item, or 0 if none is known
    private fun lastItemEnd(state: RecyclerView.State): Int {
        // Walks back from the last index to the first item with a rect. q() is added only for
        // horizontal orientation.
        val spacing: Int = q()
        for (i in state.b() - 1 downTo 0) {
            val rect: Rect? = k().get(i)
            if (rect != null) {
                return if (p() == SpannedGridLayoutManager.c.VERTICAL) rect.bottom else rect.right + spacing
            }
        }
        return 0
    }

    // Applies the scroll distance, clamped to the start and to the end of the last item
    override fun F(dx: Int, state: RecyclerView.State): Int {
        var dx = dx
        val endLimit = lastItemEnd(state)
        // E.g. u() 10 and dx 25 would give -15. dx is cut to 10 and K set to 0, so the return
        // value is the distance actually applied.
        K(u() - dx)
        if (u() < 0) {
            dx += u()
            K(0)
        }
        // Applies only with a known end and once m() plus the child count reaches the item count.
        // E.g. end 1000, v() 400, u() 650: the overshoot of 50 is taken off dx and K is set to
        // 600.
        if (endLimit != 0 && u() + v() > endLimit && m() + getChildCount() >= state.b()) {
            dx -= endLimit - u() - v()
            K(endLimit - v())
        }
        if (p() == SpannedGridLayoutManager.c.VERTICAL) {
            offsetChildrenVertical(dx)
        } else {
            offsetChildrenHorizontal(dx)
        }
        return dx
    }

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsRemoved(recyclerView, positionStart, itemCount)
        // The next layout then takes the u() == 0 branch.
        K(0)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        J(com.arasthel.spannedgridlayoutmanager.a(this, p()))
        H(r())
        val previousTotalPadding: Int
        if (u() != 0) {
            previousTotalPadding = u() - o()
            // Rounds down to a multiple of t().e(), e.g. 250 with 100 gives 200.
            G(previousTotalPadding / t().e() * t().e())
        } else {
            G(q())
        }
        k().clear()
        detachAndScrapAttachedViews(recycler)
        for (i in 0 until state.b()) {
            // Items with no lookup from w() take a 1x1 span.
            val itemSpanSize: IntPair = w()?.b(i) ?: IntPair(1, 1)
            val itemRect: Rect = t().c(i, itemSpanSize)
            t().h(i, itemRect)
        }
        val appendingIndex: Int? = s()
        if (getItemCount() != 0 && appendingIndex != null && appendingIndex >= x()) {
            // If no row holds appendingIndex, K is left unchanged, and I(null) runs either way.
            val spanMapCpy = t().f().filter { entry -> entry.value.contains(appendingIndex) }
            val rowUpdated: Int? = spanMapCpy.keys.firstOrNull()
            if (rowUpdated != null) {
                K(r() + rowUpdated * t().e())
            }
            I(null)
        }
        if (t().e() > 0) {
            i(SpannedGridLayoutManager.b.END, recycler, state)
        }
        E(SpannedGridLayoutManager.b.END, recycler)
        val remaining: Int = u() + v() - n() - q()
        val childPositions: MutableList<Int?> = ArrayList()
        for (i in 0 until getChildCount()) {
            val child: View? = getChildAt(i)
            childPositions.add(if (child != null) getPosition(child) else null)
        }
        // Null children are stored as null, so they never match the last position.
        val containsLast: Boolean = childPositions.contains(getItemCount() - 1)
        if (getItemCount() != 0 && (m() != 0 || !containsLast)
                && remaining > 0 && t().e() > 0
        ) {
            if (remaining > 0) {
                h(recycler)
            } else {
                g(recycler)
            }
        }
    }

    override fun scrollBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (dx == 0) {
            return 0
        }
        val canScrollBackwards = m() >= 0 && u() > 0
        // With no known rect, lastItemEnd is 0, which blocks forward scrolling whenever u() + v()
        // is not negative.
        val canScrollForwards = !(m() + getChildCount() > state.b() || u() + v() >= lastItemEnd(state))
        if (dx < 0 && !canScrollBackwards || dx > 0 && !canScrollForwards) {
            return 0
        }
        // F works with the opposite sign, so dx is negated going in and the result coming out.
        val offsetDiff: Int = F(-dx, state)
        val direction: SpannedGridLayoutManager.b =
                if (dx > 0) SpannedGridLayoutManager.b.END else SpannedGridLayoutManager.b.START
        E(direction, recycler)
        i(direction, recycler, state)
        return -offsetDiff
    }
}
