/*
 * A corner size fixed in dp, converted to pixels with the given density regardless of the shape
 * size; instances with the same dp value are equal.
 */
package com.elmedor

private class DpCornerSize(private val size: Dp) : CornerSize {

    override fun toPx(shape: Long, density: DensityScope): Float {
        return with(density) { size.toPx() }
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DpCornerSize) return false
        if (size != other.size) return false
        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = ${size.value}.dp)"
    }
}
