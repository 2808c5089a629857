package com.elmedor

/**
 * Two floats packed into one [Long]: the first one in the high 32 bits, the second one in the low 32 bits.
 */
@JvmInline
value class PackedFloats private constructor(private val packedValue: Long) {

    constructor(aX: Float, aY: Float) : this(
        (aX.toRawBits().toLong() shl 32) or (aY.toRawBits().toLong() and 0xFFFFFFFFL)
    )

    constructor(density: DensityScope) : this(density.density, density.scaleFactor)

    companion object {
        // NaN in both halves marks a value that has not been set.
        val Unspecified = PackedFloats(Float.NaN, Float.NaN)
    }
}
