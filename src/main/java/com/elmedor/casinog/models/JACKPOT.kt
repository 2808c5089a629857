/*
 * Three jackpot tiers, declared in the order SUPER, DAILY, HOURLY.
 */
package com.elmedor.casinog.models

enum class JACKPOT {
    SUPER, DAILY, HOURLY;
}
