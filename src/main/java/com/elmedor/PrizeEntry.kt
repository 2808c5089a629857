package com.elmedor

import com.elmedor.mppoker.VectorTournAward

/**
 * One paid place of a tournament. A custom prize shows its label instead of the amount; text is
 * the ticket given as the prize, empty for a money prize.
 */
class PrizeEntry(
    val amount: Long,
    val isCustom: Boolean,
    val customLabel: String,
    val text: String
)

object TournAwardMapper {
    /** The engine's awards in place order. */
    @JvmStatic
    fun map(awards: VectorTournAward?): List<PrizeEntry> {
        if (awards == null) return emptyList()
        return awards.map { award ->
            val custom = award.customPrize ?: ""
            PrizeEntry(award.amount, custom.isNotEmpty(), custom, award.ticketName ?: "")
        }
    }
}
