package com.elmedor

import android.view.View
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.casinog.models.LobbyItem

/**
 * Base of the lobby section holders hosted by a fragment (categories, filter rows, floating
 * panels, items). A JSON bind is handed to setup and an item bind to bind(item); unbinding
 * releases what the holder keeps.
 */
abstract class FilterBaseHolder @JvmOverloads constructor(
    view: View,
    uuid: String?,
    protected val fragment: Fragment?,
    nested: Boolean = false
) : WidgetViewHolder(view, uuid ?: "", nested) {

    override fun onJsonUpdated(model: JsonObject, position: Int) {
        setup(model, position)
    }

    open fun setup(detail: JsonObject, position: Int) {}

    override fun bindItem(item: LobbyItem) {
        bind(item)
    }

    open fun bind(item: LobbyItem) {}

    open fun onViewRecycled() {}

    open fun release() {}

    override fun unbind() {
        release()
    }
}
