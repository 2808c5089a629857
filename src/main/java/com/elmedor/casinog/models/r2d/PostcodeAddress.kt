/*
 * Pairs an address string with an optional Loqate full-address record, and either may be null.
 */
package com.elmedor.casinog.models.r2d

import com.elmedor.casinog.models.loqate.LoqateFullAddress

data class PostcodeAddress(
    val address: String?,
    val fullAddress: LoqateFullAddress? = null
)
