package com.elmedor

import android.view.View
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject

/**
 * A lobby widget row owned by a fragment. A JSON bind goes to bindItem; the owner tells the row
 * when it shows or hides and when it goes away. Each callback does nothing unless overridden.
 */
abstract class LobbyItemHolder(view: View, key: String, val fragment: Fragment) : WidgetViewHolder(view, key) {

    override fun bind(json: JsonObject, position: Int) {
        bindItem(json, position)
    }

    open fun bindItem(jsonObject: JsonObject, position: Int) {
        onJsonUpdated(jsonObject, position)
    }

    open fun onVisibilityChanged(visible: Boolean) {}

    open fun onDestroy() {}
}
