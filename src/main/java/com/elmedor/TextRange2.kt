/*
 * Packs a text range's two offsets into one Long. start may exceed end, so min, max, length,
 * containment and intersection use ordered bounds, and offset containment is half-open. Equality
 * compares the raw packing, so a reversed range never equals its forward twin.
 */
package com.elmedor

// The start offset is packed into the high 32 bits, the end offset into the low 32 bits.
@JvmInline
value class TextRange2(val packedValue: Long) {
    val start: Int get() = (packedValue shr 32).toInt()
    /**
     * Example: start 3 and end 7 pack as 3 shl 32 or 7; masking the low 32 bits gives back 7.
     */
    val end: Int get() = (packedValue and 0xFFFFFFFFL).toInt()
    val isReversed: Boolean get() = start > end
    val min: Int get() = if (start > end) end else start
    val max: Int get() = if (start > end) start else end
    val length: Int get() = max - min
    val collapsed: Boolean get() = start == end

    fun contains(other: TextRange2): Boolean {
        return other.min >= min && other.max <= max
    }

    operator fun contains(offset: Int): Boolean {
        return offset >= min && offset < max
    }

    infix fun intersects(other: TextRange2): Boolean {
        return min < other.max && other.min < max
    }

    override fun equals(other: Any?): Boolean = other is TextRange2 && packedValue == other.packedValue
    override fun hashCode() = packedValue.hashCode()
    override fun toString(): String = "TextRange($start, $end)"

    companion object {
        val Zero: TextRange2 = TextRange2(0L)
    }
}
