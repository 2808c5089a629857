package com.elmedor.casinog.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.arasthel.spannedgridlayoutmanager.RectsHelper
import com.arasthel.spannedgridlayoutmanager.SpanSize
import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager

class MosaicLayoutManager(orientation: SpannedGridLayoutManager.Orientation, spans: Int) : SpannedGridLayoutManager(orientation, spans) {
    // End coordinate of the last laid-out item, or 0 if none is known
    private fun lastItemEnd(state: RecyclerView.State): Int {
        // Walks back from the last index to the first item with a rect. The end padding is added
        // only for horizontal orientation.
        val spacing: Int = getPaddingEndForOrientation()
        for (i in state.itemCount - 1 downTo 0) {
            val rect: Rect? = childFrames.get(i)
            if (rect != null) {
                return if (orientation == SpannedGridLayoutManager.Orientation.VERTICAL) rect.bottom else rect.right + spacing
            }
        }
        return 0
    }

    // Applies the scroll distance, clamped to the start and to the end of the last item
    override fun scrollBy(dx: Int, state: RecyclerView.State): Int {
        var dx = dx
        val endLimit = lastItemEnd(state)
        // E.g. scroll 10 and dx 25 would give -15. dx is cut to 10 and scroll set to 0, so the
        // return value is the distance actually applied.
        scroll = scroll - dx
        if (scroll < 0) {
            dx += scroll
            scroll = 0
        }
        // Applies only with a known end and once the first visible position plus the child count
        // reaches the item count. E.g. end 1000, size 400, scroll 650: the overshoot of 50 is
        // taken off dx and scroll is set to 600.
        if (endLimit != 0 && scroll + size > endLimit && firstVisiblePosition + getChildCount() >= state.itemCount) {
            dx -= endLimit - scroll - size
            scroll = endLimit - size
        }
        if (orientation == SpannedGridLayoutManager.Orientation.VERTICAL) {
            offsetChildrenVertical(dx)
        } else {
            offsetChildrenHorizontal(dx)
        }
        return dx
    }

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsRemoved(recyclerView, positionStart, itemCount)
        // The next layout then takes the scroll == 0 branch.
        scroll = 0
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        rectsHelper = RectsHelper(this, orientation)
        layoutStart = getPaddingStartForOrientation()
        val previousTotalPadding: Int
        if (scroll != 0 && rectsHelper.itemSize > 0) {
            previousTotalPadding = scroll - layoutStart
            // Rounds down to a multiple of the item size, e.g. 250 with 100 gives 200.
            layoutEnd = previousTotalPadding / rectsHelper.itemSize * rectsHelper.itemSize
        } else {
            layoutEnd = getPaddingEndForOrientation()
        }
        childFrames.clear()
        detachAndScrapAttachedViews(recycler)
        for (i in 0 until state.itemCount) {
            // Items with no span size lookup take a 1x1 span.
            val itemSpanSize: SpanSize = spanSizeLookup?.getSpanSize(i) ?: SpanSize(1, 1)
            val itemRect: Rect = rectsHelper.findRect(i, itemSpanSize)
            rectsHelper.pushRect(i, itemRect)
        }
        val appendingIndex: Int? = pendingScrollToPosition
        if (getItemCount() != 0 && appendingIndex != null && appendingIndex >= firstVisiblePosition) {
            // If no row holds appendingIndex, scroll is left unchanged, and the pending position
            // is cleared either way.
            val spanMapCpy = rectsHelper.rows.filter { entry -> entry.value.contains(appendingIndex) }
            val rowUpdated: Int? = spanMapCpy.keys.firstOrNull()
            if (rowUpdated != null) {
                scroll = getPaddingStartForOrientation() + rowUpdated * rectsHelper.itemSize
            }
            pendingScrollToPosition = null
        }
        if (rectsHelper.itemSize > 0) {
            fillGap(SpannedGridLayoutManager.Direction.END, recycler, state)
        }
        recycleChildrenOutOfBounds(SpannedGridLayoutManager.Direction.END, recycler)
        val remaining: Int = scroll + size - layoutEnd - getPaddingEndForOrientation()
        val childPositions: MutableList<Int?> = ArrayList()
        for (i in 0 until getChildCount()) {
            val child: View? = getChildAt(i)
            childPositions.add(if (child != null) getPosition(child) else null)
        }
        // Null children are stored as null, so they never match the last position.
        val containsLast: Boolean = childPositions.contains(getItemCount() - 1)
        if (getItemCount() != 0 && (firstVisiblePosition != 0 || !containsLast)
                && remaining > 0 && rectsHelper.itemSize > 0
        ) {
            if (remaining > 0) {
                fillBefore(recycler)
            } else {
                fillAfter(recycler)
            }
        }
    }

    override fun scrollBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (dx == 0) {
            return 0
        }
        val canScrollBackwards = firstVisiblePosition >= 0 && scroll > 0
        // With no known rect, lastItemEnd is 0, which blocks forward scrolling whenever scroll +
        // size is not negative.
        val canScrollForwards = !(firstVisiblePosition + getChildCount() > state.itemCount || scroll + size >= lastItemEnd(state))
        if (dx < 0 && !canScrollBackwards || dx > 0 && !canScrollForwards) {
            return 0
        }
        // scrollBy(dx, state) works with the opposite sign, so dx is negated going in and the
        // result coming out.
        val offsetDiff: Int = scrollBy(-dx, state)
        val direction: SpannedGridLayoutManager.Direction =
                if (dx > 0) SpannedGridLayoutManager.Direction.END else SpannedGridLayoutManager.Direction.START
        recycleChildrenOutOfBounds(direction, recycler)
        fillGap(direction, recycler, state)
        return -offsetDiff
    }
}
