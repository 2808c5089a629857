/*
 * Groups daily, weekly and monthly DepositLimitInfo entries with the requiredNoLimit and
 * requiredWhat values.
 */
package com.elmedor.casinog.models.r2d

data class DepositLimits(
    val dailyLimitInfo: DepositLimitInfo,
    val weeklyLimitInfo: DepositLimitInfo,
    val monthlyLimitInfo: DepositLimitInfo,
    val requiredNoLimit: Boolean,
    val requiredWhat: String
)
