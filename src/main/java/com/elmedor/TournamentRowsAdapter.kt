package com.elmedor

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.appupdate.MfJson
import com.google.gson.JsonArray

/**
 * The rows of a tournament's details screen, each a lobby widget built from its JSON by
 * WidgetHolderFactory (uuid and style pick the widget).
 */
class TournamentRowsAdapter(private val fragment: Fragment?) : RecyclerView.Adapter<WidgetViewHolder>() {
    var rows: JsonArray = JsonArray()

    /** uuid and style of each view type, in the order first seen. */
    private val types = ArrayList<Pair<String, String>>()

    override fun getItemCount(): Int = rows.size()

    override fun getItemViewType(position: Int): Int {
        val row = MfJson.asObject(rows[position])
        val type = MfJson.asStringOr(row["uuid"], "default") to MfJson.asStringOr(row["style"], "")
        val index = types.indexOf(type)
        if (index >= 0) return index
        types.add(type)
        return types.size - 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        val (uuid, style) = types[viewType]
        return WidgetHolderFactory.createWidget(uuid, style, parent, fragment)
    }

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        WidgetHolderFactory.bindJson(holder, MfJson.asObject(rows[position]), position)
    }
}
