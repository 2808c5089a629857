/*
 * Exposes an InsetsProvider as PaddingValues: each side asks the provider for an integer pixel
 * measurement using the DensityScope and converts it through toDpFromIntPx into the returned
 * Float. Equality and hashing rest only on the provider and the density, so two instances wrapping
 * equal ones compare equal.
 */
package com.elmedor

import androidx.compose.foundation.layout.PaddingValues

class InsetsPaddingValues(
    private val insets: InsetsProvider,
    private val density: DensityScope
): PaddingValues {
    override fun calculateTopPadding(): Float {
        return density.toDpFromIntPx(insets.measureMinHeight(density))
    }

    /**
     * Left and right pass the caller's constraints, which may be null, on to the provider; top and
     * bottom take none.
     */
    override fun calculateLeftPadding(constraints: Constraints2?): Float {
        return density.toDpFromIntPx(insets.measureMaxWidth(density, constraints))
    }

    override fun calculateRightPadding(constraints: Constraints2?): Float {
        return density.toDpFromIntPx(insets.measureMaxHeight(density, constraints))
    }

    override fun calculateBottomPadding(): Float {
        return density.toDpFromIntPx(insets.measureMinWidth(density))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsetsPaddingValues) return false

        if (insets != other.insets) return false
        if (density != other.density) return false

        return true
    }

    override fun hashCode(): Int {
        var result = insets.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String {
        return "InsetsPaddingValues(insets=$insets, density=$density)"
    }

}
