/*
 * Holds a row or column of mosaic Shapes parsed from a digit string after
 * Orientation.convertFormat, and works out how many grid spans an item in it takes. Unknown
 * characters become the 1x1 default through Shape.get. Pattern first combines getMinimumSpans
 * across its combinations, then uses reduceTo and getDimensions to size each item.
 */
package com.elmedor.casinog.models.mosaic

import android.text.TextUtils
import com.elmedor.MathUtils
import kotlin.math.min

internal class Combination(private val orientation: Orientation, string: String) {
    private val shapes: Array<Shape>

    init {

        val convertedString = orientation.convertFormat(string)
        shapes = Array(convertedString.length) { i -> Shape.get(convertedString[i]) }
    }

    internal fun getDimensions(index: Int, total: Int, spans: Int, autoFill: Boolean): Dimensions {
        var itemSpan = spans
        when (orientation) {
            // A lone 1x1 shape gets multiplier 2 and anything else gets 1; the spans argument is
            // ignored here.
            Orientation.HORIZONTAL -> itemSpan = if (shapes.size == 1 && shapes[0].width == 1 && shapes[0].height == 1) 2 else 1
            Orientation.VERTICAL -> {
                //the spans are shared by the widths of the shapes laid out in this combination
                val maxLength = if (autoFill) min(total, shapes.size) else shapes.size
                var denominator = 0
                for (i in 0 until maxLength) {
                    denominator += shapes[i].width
                }
                // Integer division: shapes "12" (widths 1 and 2) with 6 spans give 6 / 3 = 2, so
                // the '2' shape becomes 4 by 2.
                itemSpan = spans / denominator
            }
        }
        // An index past the last shape is clamped to the last shape.
        return Dimensions(shapes[index.coerceAtMost(shapes.lastIndex)], itemSpan)
    }

    internal fun getMinimumSpans(): Int {
        var minSpans = 2
        when (orientation) {
            Orientation.HORIZONTAL -> {
                // A single wide one-row shape needs 1 span and the 2-wide, 3-tall shape needs 3;
                // everything else keeps 2.
                if (shapes.size == 1 && shapes[0].height == 1 && shapes[0].width > 1) {
                    minSpans = 1
                } else if (shapes.size == 1 && shapes[0].height == 3 && shapes[0].width == 2) {
                    minSpans = 3
                }
            }
            Orientation.VERTICAL -> {
                var total = 0
                val spanSet = LinkedHashSet<Int>()
                // Running width sums: "12" gives 1 and 3, and both values are passed to
                // MathUtils.leastCommonMultiple.
                for (shape in shapes) {
                    total += shape.width
                    spanSet.add(total)
                }
                minSpans = MathUtils.leastCommonMultiple(spanSet)
            }
        }
        return minSpans
    }

    fun length(): Int {
        return shapes.size
    }

    override fun toString(): String {
        return TextUtils.join("", shapes)
    }

    internal fun reduceTo(items: Int): Combination {
        when (orientation) {
            Orientation.HORIZONTAL -> {
                return when (items) {
                    // The reductions use fixed strings, and "112" is reordered to "121" by
                    // convertFormat in the constructor; any other count keeps this combination.
                    3 -> Combination(orientation, "112")
                    2 -> Combination(orientation, "22")
                    1 -> Combination(orientation, "1")
                    else -> this
                }
            }
            Orientation.VERTICAL -> {
                // Keeps the first items shapes, or this combination when items covers all of them.
                if(items >= shapes.size) return this
                val shapesStringBuilder = StringBuilder()
                for (i in 0 until items) {
                    shapesStringBuilder.append(shapes[i].toString())
                }
                return Combination(orientation, shapesStringBuilder.toString())
            }
        }
    }
}
