package com.elmedor

/**
 * Which prize a tournament prize text describes: the whole pool, the listed prizes, or first place.
 */
enum class TournamentPrizeType {
    TOTAL_PRIZE_POOL,
    PRIZES,
    FIRST
}
