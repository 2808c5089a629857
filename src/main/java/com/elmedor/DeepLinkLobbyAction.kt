/*
 * Turns a deep link into a lobby-open action. execute needs a non-blank title and openLobby needs
 * a non-blank category id. Only then is a JSON action built and handed to MfActionFactory, and the
 * result is true.
 */
package com.elmedor

import com.google.gson.JsonObject
import com.elmedor.casinog.models.DeepLink
import com.elmedor.appupdate.FeatureFlag

class DeepLinkLobbyAction(private val deepLink: DeepLink) : DeepLinkAction {
    private fun openLobby(
        lobby: String?,
        search: String?,
    ): Boolean {
        val id = lobby
        val query = search

        if (id.isNullOrBlank()) return false

        if (id != null) {
            JsonObject().apply {
                addProperty("uuid", "action-lobby-show_all")
                addProperty("d", id)
                addProperty("title", query)
                // The lobby type comes from the id: "poker-slots" gives poker, any other id gives
                // casino-lobby-bar while the LOBBY_BAR flag is on, and casino otherwise.
                addProperty("lobby", if (id.startsWith("poker-")) "poker" else if (FeatureFlag.LOBBY_BAR.on()) "casino-lobby-bar" else "casino")
            }.let {
                MfActionFactory.getInstance().handleAction(null, it)
            }

            return true
        }

        return false
    }

    override fun execute(): Boolean {
        val catId = deepLink.catId
        val title = deepLink.title

        if (title.isNullOrBlank()) return false

        return openLobby(catId, title)
    }

    companion object
}
