/*
 * Callbacks from a suggested address list: taps and double taps by position, and advancing.
 */
package com.elmedor.casinog.fragments.r2d

interface R2DSuggestedAddressListener {
    fun onItemTapped(position: Int, isSelected: Boolean)
    fun onItemDoubleTapped(position: Int, isSelected: Boolean)
    fun moveForward()
}
