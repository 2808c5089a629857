/*
 * Chooses where a dropdown popup sits relative to its anchor. For each axis it tries a fixed,
 * ordered list of alignment candidates and takes the first that fits inside the window, falling
 * back to the first candidate. The candidates are built once at construction from contentOffset,
 * density and verticalMargin. calculatePosition passes the anchor bounds and the resulting popup
 * bounds to onPositionCalculated before returning the offset.
 */
package com.elmedor

class DropdownMenuPositionProvider(
    private val contentOffset: DpPoint,
    private val density: DensityScope,
    private val verticalMargin: Int = with(density) { menuVerticalMargin.roundToPx() },
    private val onPositionCalculated: (PixelBounds, PixelBounds) -> Unit = { _, _ -> },
) : PositionProvider {

    private val horizontalStart = with(density) {
        // The offset is converted to whole pixels once, with the density given at construction.
        val contentOffsetPx = contentOffset.x.roundToPx()
        MenuAnchorPositions.start(contentOffsetPx)
    }

    private val horizontalEnd = with(density) {
        val contentOffsetPx = contentOffset.x.roundToPx()
        MenuAnchorPositions.end(contentOffsetPx)
    }

    // Centre candidates ignore contentOffset; they always use an offset of 0.
    private val horizontalCenterStart = MenuAnchorPositions.centerStart(0)
    private val horizontalCenterEnd = MenuAnchorPositions.centerEnd(0)

    private val verticalTop = with(density) {
        val contentOffsetPx = contentOffset.y.roundToPx()
        MenuAnchorPositions.top(contentOffsetPx)
    }

    private val verticalCenter = with(density) {
        val contentOffsetPx = contentOffset.y.roundToPx()
        MenuAnchorPositions.center(contentOffsetPx)
    }

    private val verticalBottom = with(density) {
        val contentOffsetPx = contentOffset.y.roundToPx()
        MenuAnchorPositions.bottom(contentOffsetPx)
    }

    // The above and below candidates are spaced by verticalMargin, not by contentOffset.
    private val verticalAboveAnchor = MenuAnchorPositions.aboveAnchor(verticalMargin)

    private val verticalBelowAnchor = MenuAnchorPositions.belowAnchor(verticalMargin)

    override fun calculatePosition(anchorBounds: PixelBounds, windowSize: PixelSize, layoutDirection: LayoutDirectionMode, popupContentSize: PixelSize): PixelOffset {
        // Horizontal position
        val horizontalAnchorAlignmentOptions = listOf(
            horizontalStart,
            horizontalEnd,
            if (anchorBounds.center.x < windowSize.width / 2) {
                horizontalCenterStart
            } else {
                horizontalCenterEnd
            },
        )
        val horizontalCandidatePositions = horizontalAnchorAlignmentOptions.map {
            it.position(anchorBounds, windowSize, popupContentSize.width, layoutDirection)
        }
        // A candidate fits only if the popup lies entirely within 0 to the window width. If none
        // fits, the start alignment is used even though it overflows.
        val horizontalPosition = horizontalCandidatePositions.firstOrNull {
            it >= 0 && it + popupContentSize.width <= windowSize.width
        } ?: horizontalCandidatePositions.first()

        // Vertical position
        val verticalAnchorAlignmentOptions = listOf(
            verticalTop,
            verticalCenter,
            verticalBottom,
            if (anchorBounds.center.y < windowSize.height / 2) {
                verticalAboveAnchor
            } else {
                verticalBelowAnchor
            },
        )
        val verticalCandidatePositions = verticalAnchorAlignmentOptions.map {
            it.position(anchorBounds, windowSize, popupContentSize.height)
        }
        val verticalPosition = verticalCandidatePositions.firstOrNull {
            // The vertical fit keeps verticalMargin clear at both edges. For example, with a
            // margin of 48, a window 2000 high and a popup 500 high, the top must lie between 48
            // and 1452.
            it >= verticalMargin && it + popupContentSize.height <= windowSize.height - verticalMargin
        } ?: verticalCandidatePositions.first()

        val position = pixelOffsetOf(
            horizontalPosition,
            verticalPosition,
        )
        onPositionCalculated(anchorBounds, pixelBoundsOf(position, popupContentSize))
        return position
    }

    // Compares only the four constructor values; the candidate fields are derived from them.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DropdownMenuPositionProvider) return false
        if (contentOffset != other.contentOffset) return false
        if (density != other.density) return false
        if (verticalMargin != other.verticalMargin) return false
        if (onPositionCalculated != other.onPositionCalculated) return false
        return true
    }

    override fun hashCode(): Int {
        var result = contentOffset.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + verticalMargin.hashCode()
        result = 31 * result + onPositionCalculated.hashCode()
        return result
    }

    override fun toString(): String {
        return "DropdownMenuPositionProvider(contentOffset=$contentOffset, " +
                "density=$density, verticalMargin=$verticalMargin, " +
                "onPositionCalculated=$onPositionCalculated)"
    }
}
