package com.elmedor

import java.math.BigDecimal

/**
 * Converts amounts between their value (e.g. 12.50) and minor units (1250).
 */
object AmountConverter {
    private const val MINOR_DIGITS = 2

    /**
     * Digits beyond the minor unit are dropped.
     */
    @JvmStatic
    fun toLongAmount(value: BigDecimal): Long = value.movePointRight(MINOR_DIGITS).toLong()

    @JvmStatic
    fun convertMinorAmountToValue(amount: Long): BigDecimal = BigDecimal.valueOf(amount, MINOR_DIGITS).stripTrailingZeros()
}
