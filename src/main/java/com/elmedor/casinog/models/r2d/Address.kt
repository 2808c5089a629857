/*
 * Pairs the address text as typed with the LoqateAddress suggestions offered for it.
 */
package com.elmedor.casinog.models.r2d

import com.elmedor.casinog.models.loqate.LoqateAddress

data class Address(
        val suggestedAddresses : List<LoqateAddress>,
        val enteredAddress : String
)
