/*
 * Wraps a packed Long color as a solid Brush with no shader, and refuses the unspecified value at
 * construction. Equality, hash and text form all go through ColorUtils on the raw value, and alpha
 * is taken from that same color.
 */
package com.elmedor

internal class ColorStyle(private val value: Long) : Brush {
    init {
        require(value != ColorUtils.unspecified()) {
            "ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead."
        }
    }
    override val color: Long
        get() = value
    override val shader: Brush2?
        get() = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorStyle) return false
        return ColorUtils.areEqual(this.value, other.value)
    }

    override val alpha: Float
        get() = ColorUtils.alphaOf(this.color)

    override fun hashCode(): Int {
        return ColorUtils.hash(value)
    }

    override fun toString(): String = "ColorStyle(value=${ColorUtils.asString(value)})"
}
