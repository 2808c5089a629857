package com.elmedor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.appupdate.StyleManager2
import com.elmedor.casinog.models.TournamentLevel
import com.elmedor.casinog.views.StyleBinder

/**
 * Lobby and tournament rows of WidgetHolderFactory that show a fixed view or a few lines of the
 * selected tournament (TournamentManager). Lines are added as text rows to the row's view, each
 * styled by the widget's style.
 */
private fun WidgetViewHolder.showLines(lines: List<CharSequence>) {
    val group = itemView as? ViewGroup ?: return
    group.removeAllViews()
    val style = StyleManager2.getJson(uuid)
    lines.forEach { line ->
        val row = TextView(itemView.context)
        row.text = line
        if (style != null) StyleBinder.applyStyleElement(row, style)
        group.addView(row)
    }
}

/** A divider line; its look comes from its layout and style. */
class DividerViewHolder(view: View, uuid: String) : WidgetViewHolder(view, uuid) {
    init {
        StyleManager2.getJson(uuid)?.let { StyleBinder.applyStyleElement(view, it) }
    }
}

/** The row the engine draws into; it binds nothing itself. */
class EngineViewHolder(view: View) : WidgetViewHolder(view, "widget-engine")

/** Place and prize of each prize group of the selected tournament. */
class PrizesViewHolder(view: View, uuid: String) : WidgetViewHolder(view, uuid) {
    override fun onJsonUpdated(model: JsonObject, position: Int) {
        showLines(TournamentManager.prizeGroups.map { (place, prize) -> "$place  $prize" })
    }
}

/** Bounty and bounty prize pool of a knockout tournament; nothing for other tournaments. */
class KoprizesViewHolder(view: View, uuid: String) : WidgetViewHolder(view, uuid) {
    override fun onJsonUpdated(model: JsonObject, position: Int) {
        showLines(
            if (TournamentManager.isKnockout) {
                listOf(TournamentManager.bountyText, TournamentManager.bountyPrizePoolText)
            } else {
                emptyList()
            }
        )
    }
}

/** One line per blind level: small and big blind, with the ante when there is one. */
class BlindsStructureViewHolder(view: View, uuid: String) : WidgetViewHolder(view, uuid) {
    override fun onJsonUpdated(model: JsonObject, position: Int) {
        showLines(TournamentManager.levels.map { it.blindsText() })
    }
}

private fun TournamentLevel.blindsText(): String {
    val blinds = "${smallBlind}/${bigBlind}"
    return if (ante > 0) "$blinds (${ante})" else blinds
}

/** The current blind level of the selected tournament. */
class BlindLineViewHolder(view: View, uuid: String) : WidgetViewHolder(view, uuid) {
    override fun onJsonUpdated(model: JsonObject, position: Int) {
        val level = TournamentManager.levels.getOrNull(TournamentManager.currBlindsLevel.toInt())
        showLines(listOfNotNull(level?.let { "${it.smallBlind}/${it.bigBlind}" }))
    }

    /** One row of BlindLineAdapter's blind structure list. */
    fun bind(level: TournamentLevel, @Suppress("UNUSED_PARAMETER") position: Int) {
        showLines(listOf(level.blindsText()))
    }
}

/** The buy-in of the selected tournament. */
class TournamentBuyinViewHolder(view: View, uuid: String, fragment: Fragment?) :
    LobbyItemViewHolder(view, uuid, fragment) {
    override fun onJsonUpdated(model: JsonObject, position: Int) {
        super.onJsonUpdated(model, position)
        showLines(listOf(TournamentManager.buyInText()))
    }
}
