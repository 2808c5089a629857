package com.elmedor

/**
 * Number fields whose rules stand in R2dConfig's "number-fields-rules" under the constant's name.
 */
enum class MfNumberField {
    SportsBettingLimit,
    PokerBuyInLimit,
    TimeLimit,
    AutomaticWithdrawalLimit
}
