/*
 * Combines two EdgeOffsets so that each edge reports the larger of the two values for the same
 * scale and direction. Equality and hashing follow the ordered pair, so (a, b) and (b, a) are not
 * equal unless a equals b, even though they report the same edges.
 */
package com.elmedor

import kotlin.math.max

private class MaxIntrinsicsPair(
    private val first: EdgeOffsets,
    private val second: EdgeOffsets,
) : EdgeOffsets {
    override fun getTop(scale: DisplayScale): Int {
        // For example, if first gives 8 and second gives 12, the top is 12.
        return max(first.getTop(scale), second.getTop(scale))
    }

    override fun getBottom(scale: DisplayScale): Int {
        return max(first.getBottom(scale), second.getBottom(scale))
    }

    override fun getLeft(scale: DisplayScale, direction: HorizontalDirection): Int {
        return max(first.getLeft(scale, direction), second.getLeft(scale, direction))
    }

    override fun getRight(scale: DisplayScale, direction: HorizontalDirection): Int {
        return max(first.getRight(scale, direction), second.getRight(scale, direction))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MaxIntrinsicsPair) return false
        return other.first == first && other.second == second
    }

    override fun hashCode(): Int {
        return first.hashCode() + 31 * second.hashCode()
    }

    override fun toString(): String {
        return "($first ∪ $second)"
    }
}
