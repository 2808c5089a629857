/*
 * Holds a scroll offset along one orientation and keeps a given rectangle in view. updateBounds
 * records the maximum offset, and when the rectangle has moved it shifts the offset through
 * adjustOffset so the rectangle's span fits the viewport. It then clamps the offset to [0,
 * maximum]. The saver keeps only the offset and the orientation, so the other fields start from
 * their defaults after a restore.
 */
package com.elmedor

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Rect

class SizeState(
    orientation: Orientation,
    offset: Float = 0.0f,
) {
    private val offsetState = FloatStateFactory.create(offset)
    private var lastOffset: TextRange2 = TextRange2.Zero
    private var lastSize: Rect = Rect.Zero
    private val orientationState: MutableBooleanState = StateFactory.create(orientation, StateFactory.defaultPolicy<Any?>())
    private val velocityState = FloatStateFactory.create(0.0f)

    val offset: Float
        get() = this.offsetState.floatValue

    val orientation: Orientation
        get() = this.orientationState.value as Orientation

    val velocity: Float
        get() = this.velocityState.floatValue

    companion object {
        private val saver: ValueConverter = SaverFactory.listSaver(
            { sizeState: SizeState ->
                ObjectsKt.listOf(
                    sizeState.offset,
                    sizeState.orientation == Orientation.Vertical
                )
            },
            { list: List<*> ->
                SizeState(
                    if (list[1] as Boolean) Orientation.Vertical else Orientation.Horizontal,
                    list[0] as Float
                )
            }
        )

        fun getSaver(): ValueConverter {
            return saver
        }
    }

    /**
     * Scrolls only as far as needed. With offset 100 and viewport 50, span 160..180 gives delta 30
     * (offset 130), and span 80..90 gives delta -20 (offset 80). Span 110..140 already lies inside
     * the viewport and leaves the offset unchanged.
     */
    fun adjustOffset(start: Float, end: Float, viewportSize: Int) {
        val delta: Float
        val currentOffset = this.offset
        if (end > currentOffset + viewportSize || (start < currentOffset && end - start > viewportSize)) {
            delta = end - (currentOffset + viewportSize)
        } else {
            delta = if (start >= currentOffset || end - start > viewportSize) 0.0f else start - currentOffset
        }
        setOffset(this.offset + delta)
    }

    /**
     * Reports whichever end of the range changed since setLastOffset: start if it differs,
     * otherwise end, otherwise range.min.
     */
    fun getPositionIndex(range: TextRange2): Int {
        return if (range.start != this.lastOffset.start) {
            range.start
        } else {
            if (range.end != this.lastOffset.end) {
                return range.end
            }
            range.min
        }
    }

    fun setOffset(f: Float) {
        this.offsetState.floatValue = f
    }

    private fun setVelocity(f: Float) {
        this.velocityState.floatValue = f
    }

    fun setLastOffset(range: TextRange2) {
        this.lastOffset = range
    }

    fun updateBounds(orientation: Orientation, rect: Rect, viewportSize: Int, contentSize: Int) {
        // This value is stored through the velocity state, so velocity reads back contentSize -
        // viewportSize after each call.
        val maximum = (contentSize - viewportSize).toFloat()
        setVelocity(maximum)
        // Only a moved rectangle triggers a scroll. A rectangle with the same left and top but a
        // new size does not, and it is not stored as lastSize.
        if (rect.left != this.lastSize.left || rect.top != this.lastSize.top) {
            val vertical: Boolean = (orientation == Orientation.Vertical)
            adjustOffset(
                if (vertical) rect.top else rect.left,
                if (vertical) rect.bottom else rect.right,
                viewportSize
            )
            this.lastSize = rect
        }
        // coerceIn needs maximum >= 0, so contentSize must not be smaller than viewportSize at
        // this point.
        setOffset(this.offset.coerceIn(0.0f, maximum))
    }
}
