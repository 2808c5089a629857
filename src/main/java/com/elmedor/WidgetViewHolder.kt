package com.elmedor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.elmedor.casinog.models.LobbyItem
import com.elmedor.casinog.models.lobby.WidgetModel

/**
 * Base of the lobby's widgets: one row view styled by its uuid. By default a JSON bind and a model
 * bind are handed to onJsonUpdated and onModelUpdated.
 */
abstract class WidgetViewHolder @JvmOverloads constructor(
    view: View,
    val uuid: String,
    @Suppress("UNUSED_PARAMETER") nested: Boolean = false
) : RecyclerView.ViewHolder(view) {

    open fun bind(json: JsonObject, position: Int) {
        onJsonUpdated(json, position)
    }

    open fun bindItem(item: LobbyItem) {}

    open fun bindModel(model: WidgetModel, position: Int) {
        onModelUpdated(model, position)
    }

    open fun onJsonUpdated(model: JsonObject, position: Int) {}

    open fun onModelUpdated(model: WidgetModel, position: Int) {}

    open fun setResumed(isResumed: Boolean) {}

    open fun unbind() {}

    /** Screen name suffix of a holder shown as a whole screen; null lets the screen name itself. */
    open fun screenName(): String? = null
}
