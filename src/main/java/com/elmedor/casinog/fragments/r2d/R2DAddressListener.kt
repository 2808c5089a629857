/*
 * Callbacks that let an address step advance or switch between postcode and manual entry.
 */
package com.elmedor.casinog.fragments.r2d

interface R2DAddressListener {
    fun moveForward()
    fun displayPostcodeAddress()
    fun displayManualAddress()
}
