/*
 * Lists the prize kinds that MfPrizeDetails.prizeType() can return by name.
 */
package com.elmedor.mf.casinoraces.models

enum class PrizeType {
    NONE,
    ZERO,
    CASH,
    IB,
    FSB
}
