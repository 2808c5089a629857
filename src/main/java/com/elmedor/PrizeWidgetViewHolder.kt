/*
 * Renders a prize table into a container by inflating one text row per renderer. bind clears the
 * container, then chooses rows by the uuid in the given json. The prize-line widget shows a
 * translated header label for each renderer key. The tournament prize-pool widget shows the place
 * and the prize at the given position from TournamentManager. Any other uuid leaves the container
 * empty. Rows alternate between start and end text alignment, and each row takes its style from
 * the widget's stored json.
 */
package com.elmedor

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2

class PrizeWidgetViewHolder(
    view: View,
    uuid: String
) : WidgetViewHolder(view, uuid) {

    private val binding: PrizeWidgetBinding = PrizeWidgetBinding.bind(view)
    private val widgetJson = StyleManager2.getJson(uuid)

    /**
     * mapOf keeps insertion order, so place always comes before prize and headers line up with
     * their values.
     */
    private val rowRenderers = mapOf<String, (prizes: List<Pair<CharSequence, CharSequence>>, position: Int) -> CharSequence>(
        "TXTCLI_Place" to ::getPlace,
        "TXTCLI_Prize" to ::getPrize
    )

    private fun getPlace(prizes: List<Pair<CharSequence, CharSequence>>, position: Int): CharSequence {
        return prizes[position].first
    }

    private fun getPrize(prizes: List<Pair<CharSequence, CharSequence>>, position: Int): CharSequence {
        return prizes[position].second
    }

    private fun addRow(valueLabel: CharSequence, isHeader: Boolean, position: Int, alignStart: Boolean) {
        val layoutId = R.layout.prize_row
        val context = itemView.context
        val layoutInflater = LayoutInflater.from(context)
        val rowView = layoutInflater.inflate(layoutId, binding.container, false)
        (rowView as? TextView)?.text = valueLabel
        val styleKey = if (isHeader) "title" else "value"
        // Header rows take the "title" style and value rows take the "value" style. Every row gets
        // the "bgndLineEven" background.
        val json = MfJson.asObject(widgetJson[styleKey])
        StyleBinder.applyStyleElement(rowView, json)
        val color = StyleBinder.parseColorElement(widgetJson["bgndLineEven"])
        rowView.setBackgroundColor(color)
        rowView.textAlignment = if (alignStart) View.TEXT_ALIGNMENT_VIEW_START else View.TEXT_ALIGNMENT_VIEW_END
        binding.container.addView(rowView)
    }

    override fun bind(json: JsonObject, position: Int) {
        binding.container.removeAllViews()
        val widgetUuid = MfJson.asStringOr(json["uuid"], "")
        when (widgetUuid) {
            "prize-line-widget" -> {
                var alignStart = true
                rowRenderers.keys.forEach { key ->
                    val prize = LobbyTranslations.translate(key)
                    addRow(prize, true, position, alignStart)
                    alignStart = !alignStart
                }
            }
            "tournament-prizepool-widget" -> {
                val tournamentPrizes = TournamentManager.prizeGroups
                var alignStart = true
                rowRenderers.values.forEach {
                    // Each renderer indexes prizeGroups by position, so a position past the end of
                    // the list throws.
                    val prize = it(tournamentPrizes, position)
                    addRow(prize, false, position, alignStart)
                    alignStart = !alignStart
                }
            }
        }
    }
}
