package com.elmedor.casinog.models.r2d

/**
 * One limit period; an unset limit still carries its bounds and currency.
 */
data class DepositLimitInfo(
    val minLimit: Long,
    val maxLimit: Long,
    val amount: Long,
    val currency: String,
    val isVisible: Boolean
) {

    // An amount of -1 marks a limit that has not been set
    fun isSet() = amount != -1L

}
