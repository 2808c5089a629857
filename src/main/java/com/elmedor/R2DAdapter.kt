package com.elmedor

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.elmedor.appupdate.MfJson
import com.elmedor.casinog.fragments.r2d.R2DWidgetListener
import com.elmedor.casinog.models.R2DData

/**
 * The widgets of one sign-up step, one row per JSON item, each made by WidgetHolderFactory from
 * the item's uuid. Sign-up widgets get the step's listener, data, flow and navigator tag.
 */
open class R2DAdapter(
    private val fragment: Fragment,
    private val listener: R2DWidgetListener,
    private val data: R2DData?,
    private val consentType: ConsentType?,
    private val navigatorTag: String?
) : RecyclerView.Adapter<WidgetViewHolder>() {
    private var items: List<JsonObject> = emptyList()

    fun setItems(array: JsonArray) {
        items = array.map { MfJson.asObject(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Each row has its own view type, so a holder is made for the item at that position.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        val item = items[viewType]
        val uuid = MfJson.asStringOrDefault(item.get("uuid"), "default") ?: "default"
        val style = MfJson.asStringOrDefault(item.get("style"), "") ?: ""
        return WidgetHolderFactory.createWidget(uuid, style, parent, fragment)
    }

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        if (holder is BaseWidget) {
            holder.widgetListener = listener
            holder.data = data
            holder.consentType = consentType
            holder.navigatorTag = navigatorTag
        }
        holder.bind(items[position], position)
    }
}
