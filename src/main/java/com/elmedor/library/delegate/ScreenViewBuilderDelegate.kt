/*
 * Unlike the event builder, setCustomDimension returns Unit, so calls don't chain.
 */
package com.elmedor.library.delegate

interface ScreenViewBuilderDelegate {
    fun setCustomDimension(customDimensionIndex: Int, customDimension: String)
    fun build(): Map<String, String>
}
