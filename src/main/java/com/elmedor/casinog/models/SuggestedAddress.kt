/*
 * Pairs a Loqate address suggestion with a mutable selection flag.
 */
package com.elmedor.casinog.models

import com.elmedor.casinog.models.loqate.LoqateAddress

class SuggestedAddress(val address: LoqateAddress, var isSelected: Boolean)
