/*
 * Holds a set of inset values in Compose mutable state, so that layout code reading them is
 * notified when setInsets replaces them. Each measure call maps one side of the current insets to
 * one size value. The label is used only in toString.
 */
package com.elmedor

import androidx.compose.runtime.mutableStateOf

internal class InsetsWrapper(
    insets: InsetValues,
    private val label: String
) : InsetsProvider {

    private val insetsState = mutableStateOf(insets)

    override fun measureMinWidth(density: DensityScope): Int = getInsets().bottom()

    override fun measureMinHeight(density: DensityScope): Int = getInsets().top()

    override fun measureMaxWidth(density: DensityScope, constraints: Constraints2): Int = getInsets().left()

    override fun measureMaxHeight(density: DensityScope, constraints: Constraints2): Int = getInsets().right()

    fun getInsets(): InsetValues = insetsState.value

    fun setInsets(insets: InsetValues) { insetsState.value = insets }

    /**
     * Equality and hashCode follow the current insets, not the label, so the hash changes after
     * setInsets.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is InsetsWrapper) return false
        return getInsets() == other.getInsets()
    }

    override fun hashCode(): Int = getInsets().hashCode()

    override fun toString(): String {
        val insets = getInsets()
        return "$label(left=${insets.left()}, top=${insets.top()}, right=${insets.right()}, bottom=${insets.bottom()})"
    }
}
