/*
 * Lays out a repeating sequence of Combinations and gives each item index its Dimensions. Items
 * cycle through the pattern, and near the end of the list autoFill lets a combination shrink to
 * the items that are left. getSpans combines every combination's minimum span count, and
 * getSpanSize applies a floor chosen by the NEW_LAYOUT feature flag.
 */
package com.elmedor.casinog.models.mosaic

import android.text.TextUtils
import com.elmedor.MathUtils
import com.elmedor.appupdate.FeatureFlag
import kotlin.math.max

class Pattern
/**
 * @param spanSizeParam the desired span size, this is overridden if it is too small
 */
internal constructor(
        val orientation: Orientation,
        strings: List<String>,
        private val spanSizeParam: Int,
        private val autoFill: Boolean
) {
    private val combinations: Array<Combination>

    init {
        combinations = Array(strings.size) { i -> Combination(orientation, strings[i]) }
        // Each pass recomputes getSpans from the current array, so replacing one combination with
        // "1" can change the target for the later ones.
        if (orientation == Orientation.HORIZONTAL) {
            for (i in combinations.indices) {
                if (combinations[i].getMinimumSpans() < getSpans()) {
                    combinations[i] = Combination(orientation, "1")
                }
            }
        }
    }

    fun charAt(index: Int): Char {
        return toString()[index]
    }

    fun getDimensions(index: Int, total: Int): Dimensions {
        // Example: combinations "12" and "3", total 5, index 4. This gives localIndex 1 and
        // remainingLength 5 - 3 = 2, so the first combination is used whole.
        var localIndex = index % length()
        var remainingLength = total - (index - localIndex)
        val spans = getSpans()
        for (c in combinations) {
            val length = c.length()
            if (localIndex < length) {
                //reduce the combination if there are not enough remaining items for the combination
                val combination = if (remainingLength < length && autoFill) {
                    c.reduceTo(remainingLength)
                } else c
                //find dimensions of specific item in the context of the combination
                return combination.getDimensions(localIndex, remainingLength, spans, autoFill)
            }
            localIndex -= length
            remainingLength -= length
        }
        // When no combination covers localIndex, falls back to the 1x1 default shape with
        // multiplier 1.
        return Dimensions(Shape.getDefault(), 1)
    }

    fun getSpanSize(): Int {
        return if(FeatureFlag.NEW_LAYOUT.on()){
            max(NEW_LAYOUT_MINIMUM_SPAN_SIZE, spanSizeParam)
        } else max(MINIMUM_SPAN_SIZE, spanSizeParam)

    }

    fun getSpans(): Int {
        val spanSet = LinkedHashSet<Int>()
        for (c in combinations) {
            spanSet.add(c.getMinimumSpans())
        }
        return MathUtils.leastCommonMultiple(spanSet)
    }

    fun length(): Int {
        // This equals the total shape count, since each shape prints as one character.
        return toString().length
    }

    override fun toString(): String {
        return TextUtils.join("", combinations)
    }

    companion object {

        private const val MINIMUM_SPAN_SIZE = 20
        private const val NEW_LAYOUT_MINIMUM_SPAN_SIZE = 0
    }
}
