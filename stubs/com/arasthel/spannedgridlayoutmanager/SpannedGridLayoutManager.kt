package com.arasthel.spannedgridlayoutmanager

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.TreeMap

/*
 * Stand-in for the SpannedGridLayoutManager library (not served by any registry here): a RecyclerView
 * LayoutManager that packs items on a grid of square cells, each item taking the span size its lookup
 * gives, and lays out the items of the lines in view. Only the members that the app calls or overrides.
 */

/** Size of an item in cells: width across, height down. */
data class SpanSize(val width: Int, val height: Int)

/**
 * Packs item rects on the grid, first free place first. Rects are in cells; a line is a row of cells
 * across the scroll direction (a row when vertical, a column when horizontal).
 */
class RectsHelper(layoutManager: SpannedGridLayoutManager, private val orientation: SpannedGridLayoutManager.Orientation) {
    private val spans = layoutManager.spans

    /** Side of one cell in pixels. */
    val itemSize: Int = if (orientation == SpannedGridLayoutManager.Orientation.VERTICAL)
        (layoutManager.width - layoutManager.paddingLeft - layoutManager.paddingRight) / spans
    else
        (layoutManager.height - layoutManager.paddingTop - layoutManager.paddingBottom) / spans

    /** Item positions by the lines they cover, lines in order. */
    val rows = TreeMap<Int, MutableSet<Int>>()

    val rects = HashMap<Int, Rect>()
    private val taken = HashMap<Int, BooleanArray>()

    private fun isFree(line: Int, span: Int) = taken[line]?.get(span) != true

    fun findRect(position: Int, spanSize: SpanSize): Rect {
        rects[position]?.let { return it }
        val vertical = orientation == SpannedGridLayoutManager.Orientation.VERTICAL
        val across = (if (vertical) spanSize.width else spanSize.height).coerceIn(1, spans)
        val along = (if (vertical) spanSize.height else spanSize.width).coerceAtLeast(1)
        var line = 0
        while (true) {
            for (span in 0..spans - across) {
                val fits = (line until line + along).all { l -> (span until span + across).all { isFree(l, it) } }
                if (fits) {
                    return if (vertical) Rect(span, line, span + across, line + along)
                    else Rect(line, span, line + along, span + across)
                }
            }
            line++
        }
    }

    fun pushRect(position: Int, rect: Rect) {
        rects[position] = rect
        val vertical = orientation == SpannedGridLayoutManager.Orientation.VERTICAL
        val lines = if (vertical) rect.top until rect.bottom else rect.left until rect.right
        val cells = if (vertical) rect.left until rect.right else rect.top until rect.bottom
        for (line in lines) {
            val row = taken.getOrPut(line) { BooleanArray(spans) }
            for (span in cells) row[span] = true
            rows.getOrPut(line) { LinkedHashSet() }.add(position)
        }
    }
}

open class SpannedGridLayoutManager(val orientation: Orientation, val spans: Int) : RecyclerView.LayoutManager() {

    enum class Orientation { VERTICAL, HORIZONTAL }

    enum class Direction { START, END }

    class SpanSizeLookup(private val lookup: (Int) -> SpanSize) {
        fun getSpanSize(position: Int): SpanSize = lookup(position)
    }

    var spanSizeLookup: SpanSizeLookup? = null

    /** Distance scrolled from the start, in pixels. */
    protected var scroll = 0

    /** Start and end (pixels, padding included) of the lines laid out. */
    protected var layoutStart = 0
    protected var layoutEnd = 0

    protected lateinit var rectsHelper: RectsHelper

    /** Frames in pixels of the items laid out, before scrolling. */
    protected val childFrames: MutableMap<Int, Rect> = HashMap()

    protected var pendingScrollToPosition: Int? = null

    protected val size: Int
        get() = if (orientation == Orientation.VERTICAL) height else width

    open val firstVisiblePosition: Int
        get() = (0 until childCount).mapNotNull { getChildAt(it)?.let(::getPosition) }.minOrNull() ?: 0

    protected fun getPaddingStartForOrientation(): Int = if (orientation == Orientation.VERTICAL) paddingTop else paddingLeft

    protected fun getPaddingEndForOrientation(): Int = if (orientation == Orientation.VERTICAL) paddingBottom else paddingRight

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun canScrollVertically() = orientation == Orientation.VERTICAL

    override fun canScrollHorizontally() = orientation == Orientation.HORIZONTAL

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        scrollBy(dy, recycler, state)

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        scrollBy(dx, recycler, state)

    override fun scrollToPosition(position: Int) {
        pendingScrollToPosition = position
        requestLayout()
    }

    /** Moves the children by [delta] (negative scrolls forward), kept within the start; returns the move made. */
    open fun scrollBy(delta: Int, state: RecyclerView.State): Int {
        val applied = delta.coerceAtMost(scroll)
        scroll -= applied
        if (orientation == Orientation.VERTICAL) offsetChildrenVertical(applied) else offsetChildrenHorizontal(applied)
        return applied
    }

    open fun scrollBy(delta: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val applied = -scrollBy(-delta, state)
        val direction = if (delta > 0) Direction.END else Direction.START
        recycleChildrenOutOfBounds(direction, recycler)
        fillGap(direction, recycler, state)
        return applied
    }

    /** Frame of an item in pixels, before scrolling. */
    private fun frameOf(position: Int): Rect {
        val cells = rectsHelper.rects.getValue(position)
        val cell = rectsHelper.itemSize
        return Rect(paddingLeft + cells.left * cell, paddingTop + cells.top * cell,
                paddingLeft + cells.right * cell, paddingTop + cells.bottom * cell)
    }

    /** The lines in view, and one line past the end, laid out ahead so that its items' frames are known before it scrolls in. */
    private fun linesInView(): IntRange {
        val start = getPaddingStartForOrientation()
        val itemSize = rectsHelper.itemSize
        return ((scroll - start) / itemSize).coerceAtLeast(0)..((scroll + size - start) / itemSize + 1).coerceAtMost(rectsHelper.rows.lastKey())
    }

    /** The items of the lines in view and all items between them, so that the children hold a run of positions. */
    private fun positionsInView(itemCount: Int): IntRange {
        if (rectsHelper.itemSize <= 0 || rectsHelper.rows.isEmpty()) return IntRange.EMPTY
        val positions = linesInView().flatMap { rectsHelper.rows[it].orEmpty() }.filter { it < itemCount }
        return if (positions.isEmpty()) IntRange.EMPTY else positions.min()..positions.max()
    }

    /** Adds and lays out the items in view that are not laid out yet. */
    protected fun fillGap(direction: Direction, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        fill(direction, recycler, state.itemCount)

    private fun fill(direction: Direction, recycler: RecyclerView.Recycler, itemCount: Int) {
        if (rectsHelper.itemSize <= 0 || rectsHelper.rows.isEmpty()) return
        val shown = (0 until childCount).mapNotNull { getChildAt(it)?.let(::getPosition) }.toHashSet()
        for (position in positionsInView(itemCount)) {
            if (!shown.add(position)) continue
            val frame = frameOf(position)
            childFrames[position] = frame
            val view = recycler.getViewForPosition(position)
            if (direction == Direction.START) addView(view, 0) else addView(view)
            layoutChild(view, frame)
        }
        val lines = linesInView()
        layoutStart = getPaddingStartForOrientation() + lines.first * rectsHelper.itemSize
        layoutEnd = getPaddingStartForOrientation() + (lines.last + 1) * rectsHelper.itemSize
    }

    private fun layoutChild(view: View, frame: Rect) {
        val insets = Rect()
        calculateItemDecorationsForChild(view, insets)
        view.measure(
                View.MeasureSpec.makeMeasureSpec(frame.width() - insets.left - insets.right, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(frame.height() - insets.top - insets.bottom, View.MeasureSpec.EXACTLY))
        val dx = if (orientation == Orientation.HORIZONTAL) scroll else 0
        val dy = if (orientation == Orientation.VERTICAL) scroll else 0
        layoutDecorated(view, frame.left - dx, frame.top - dy, frame.right - dx, frame.bottom - dy)
    }

    /** Recycles the children left out of view on the side the scroll in [direction] moves away from. */
    protected fun recycleChildrenOutOfBounds(direction: Direction, recycler: RecyclerView.Recycler) {
        val inView = positionsInView(itemCount)
        for (i in childCount - 1 downTo 0) {
            val view = getChildAt(i) ?: continue
            val position = getPosition(view)
            val out = inView.isEmpty() || if (direction == Direction.END) position < inView.first else position > inView.last
            if (out) removeAndRecycleView(view, recycler)
        }
    }

    /** Scrolls back over the empty space left after the last line, and lays out what comes into view. */
    protected fun fillBefore(recycler: RecyclerView.Recycler) {
        val gap = (scroll + size - layoutEnd - getPaddingEndForOrientation()).coerceAtMost(scroll)
        if (gap > 0) {
            scroll -= gap
            if (orientation == Orientation.VERTICAL) offsetChildrenVertical(gap) else offsetChildrenHorizontal(gap)
        }
        fillAfter(recycler)
    }

    /** Lays out the items of the lines in view that are not laid out yet. */
    protected fun fillAfter(recycler: RecyclerView.Recycler) {
        fill(Direction.END, recycler, itemCount)
    }
}
