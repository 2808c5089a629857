/*
 * Lets a text field's content grow taller than the space it is given and scrolls it vertically
 * inside that space. During measurement the child is measured with unbounded height, and the
 * modifier's own height is capped by the incoming constraints. During placement it reads the
 * latest text layout, computes the cursor rectangle and updates the SizeState bounds from the
 * viewport and content heights. It then places the child shifted by the current scroll offset.
 * equals and hashCode cover all four constructor values.
 */
package com.elmedor

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MeasureResult

private class VerticalScrollLayoutModifier(
    val scrollerPosition: SizeState,
    val cursorOffset: Int,
    val transformedText: TransformedText,
    val textLayoutResultProvider: () -> TextLayoutResultHolder?,
) : LayoutModifier {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerticalScrollLayoutModifier) return false
        if (scrollerPosition != other.scrollerPosition) return false
        if (cursorOffset != other.cursorOffset) return false
        if (transformedText != other.transformedText) return false
        if (textLayoutResultProvider != other.textLayoutResultProvider) return false
        return true
    }

    override fun hashCode(): Int {
        var result = scrollerPosition.hashCode()
        // The raw cursor offset is folded in directly. The hash combines the same fields that
        // equals compares, so equal instances hash alike.
        result = 31 * result + cursorOffset
        result = 31 * result + transformedText.hashCode()
        result = 31 * result + textLayoutResultProvider.hashCode()
        return result
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // The text may grow vertically without limit; it is scrolled inside the visible height.
        val childConstraints = constraints.copy(maxHeight = Int.MAX_VALUE)
        // For example, content 500px tall with maxHeight 200 gives height 200. Content 120px tall
        // gives height 120, leaving no room to scroll.
        val textFieldPlaceable = measurable.measure(childConstraints)

        // The visible height is capped by the incoming constraints
        val height = minOf(textFieldPlaceable.height, constraints.maxHeight)

        return layout(textFieldPlaceable.width, height) {
            // The provider is read at placement time and may return null. In that case null is
            // passed on as the layout value.
            val textLayoutResult = textLayoutResultProvider()

            // with makes the computed cursor rectangle the receiver, so it reaches updateBounds as
            // this.
            with(
                this@measure.cursorRectInScroller(
                    cursorOffset,
                    transformedText,
                    textLayoutResult?.value,
                    false,
                    textFieldPlaceable.width,
                ),
            ) {
                // The bounds get the visible height and the full content height, e.g. 200 and 500.
                scrollerPosition.updateBounds(
                    Orientation.Vertical,
                    this,
                    height,
                    textFieldPlaceable.height,
                )
            }

            // The offset is negated so that scrolling forward moves the content up. For example,
            // an offset of 120 places the child at y = -120, rounded to whole pixels.
            val scrollPx = -scrollerPosition.getOffset()
            textFieldPlaceable.place(0, scrollPx.roundToInt())
        }
    }

    override fun toString(): String {
        return "VerticalScrollLayoutModifier(" +
            "scrollerPosition=$scrollerPosition, " +
            "cursorOffset=$cursorOffset, " +
            "transformedText=$transformedText, " +
            "textLayoutResultProvider=$textLayoutResultProvider" +
            ")"
    }
}
