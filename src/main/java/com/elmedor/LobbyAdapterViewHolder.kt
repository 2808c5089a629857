/*
 * Base row of the lobby list: bind applies a LobbyItem's style from StyleManager2 to the row, then
 * lets the subclass fill it through bindFragment. A rebind with an equal item is skipped. A new
 * item first hides every direct child, adds or reshows a version label if needed, then applies the
 * style.
 */
package com.elmedor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.elmedor.casinog.models.LobbyItem
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2

abstract class LobbyAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    lateinit var lobbyItem: LobbyItem

    open fun onAttachFragment(fragment: Fragment) { }

    private fun hideChildren() {
        (itemView as? ViewGroup)?.let { group ->
            for (i in 0 until group.childCount) {
                group.getChildAt(i).visibility = View.GONE
            }
        }
    }

    fun bind(lobbyItem: LobbyItem, fragment: Fragment) {
        // The isInitialized check comes first because reading an unset lateinit would throw;
        // equality is decided by LobbyItem's equals.
        if (!this::lobbyItem.isInitialized || lobbyItem != this.lobbyItem) {
            this.lobbyItem = lobbyItem
            hideChildren()

            val style = MfJson.asObject(StyleManager2.getInstance().getStyle(lobbyItem.style))
            // Runs before applyStyleObject so that the appVersion style it may add is part of the
            // object being applied.
            addVersionLabel(lobbyItem, style)
            StyleBinder.applyStyleObject(itemView, style)
            bindFragment(fragment)
        }
    }

    abstract fun bindFragment(fragment: Fragment)
    open fun onViewAttached() {}
    open fun onViewDetached() {}

    private fun addVersionLabel(lobbyItem: LobbyItem, style: JsonObject) {
        if (lobbyItem.hasVersion) {
            var versionLabel = itemView.findViewById<TextView>(R.id.versionLabel)
            if (versionLabel == null) {
                // inflate with attach true returns itemView, not the new label, hence the
                // findViewById after it.
                versionLabel = LayoutInflater.from(itemView.context).inflate(R.layout.versionLabel, (itemView as ViewGroup), true)
                    .findViewById<TextView>(R.id.versionLabel)
            } else {
                // A label inflated earlier is a direct child of itemView, so hideChildren hid it
                // and it must be shown again.
                versionLabel.visibility = View.VISIBLE
            }
            versionLabel?.text = AppVersionText.getVersionText()
            if (!style.has("appVersion")) {
                style.add(
                    "appVersion",
                    StyleManager2.getInstance().getStyle("default-version-font")
                )
            }
        }
    }
}
