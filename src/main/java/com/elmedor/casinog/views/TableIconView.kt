package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.elmedor.GameHandle
import com.elmedor.mppoker.PKRCardRank
import com.elmedor.mppoker.PKRCardState
import com.elmedor.mppoker.PKRCardSuit

/**
 * Small icon of an open table: the player's cards while the engine reports some for it
 * (TableManager keeps them on the handle). Folded cards are dimmed.
 */
class TableIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun bind(table: GameHandle, compact: Boolean) {
        val cards = if (table.cardState > 0) table.cards.orEmpty() else emptyList()
        text = cards.joinToString(if (compact) "" else " ") { rankLabel(it.rank) + suitLabel(it.suit) }
        alpha = if (cards.any { it.state == PKRCardState.PKRCS_Folded }) 0.5f else 1f
    }

    private fun rankLabel(rank: PKRCardRank?): String =
        if (rank == null || rank == PKRCardRank.PKRR_Unknown) "?" else rank.name.removePrefix("PKRR_")

    private fun suitLabel(suit: PKRCardSuit?): String = when (suit) {
        PKRCardSuit.PKRC_Spades -> "\u2660"
        PKRCardSuit.PKRC_Hearts -> "\u2665"
        PKRCardSuit.PKRC_Diamonds -> "\u2666"
        PKRCardSuit.PKRC_Clubs -> "\u2663"
        else -> ""
    }
}
