package com.elmedor

import androidx.fragment.app.Fragment
import com.elmedor.appupdate.MfJson
import com.elmedor.casinog.models.LobbySection
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The cells of one search wizard page. Each wizard action of a cell (next page or results) gets
 * the query built on the earlier pages, followed by the cell's own filters, so the query grows
 * page by page.
 */
class WizardSectionsAdapter(sections: List<LobbySection>, fragment: Fragment, private val pageQuery: JsonObject) :
    LobbyAdapter(fragment) {

    init {
        for (section in sections) {
            for (item in section.lobbyItems) {
                item.action?.let { withPageQuery(it) }
            }
        }
        setSections(sections)
    }

    private fun withPageQuery(action: JsonObject) {
        val uuid = MfJson.asStringOr(action["uuid"], "")
        if (uuid != "action-show-wizard-page" && uuid != "action-show-wizard-query-results") {
            return
        }
        val filters = JsonArray()
        MfJson.asArray(pageQuery["filters"]).forEach { filters.add(it.deepCopy()) }
        MfJson.asArray(MfJson.asObject(action["query"])["filters"]).forEach { filters.add(it.deepCopy()) }
        action.add("query", JsonObject().apply { add("filters", filters) })
    }
}
