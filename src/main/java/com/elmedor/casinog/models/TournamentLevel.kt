/*
 * Immutable tournament level: blinds, ante, time bank and level duration in seconds.
 */
package com.elmedor.casinog.models

data class TournamentLevel(val smallBlind: Long, val bigBlind: Long, val ante: Long, val timeBankSeconds: Long, val seconds: Long)
