package com.elmedor

object CategoryTypes {
    /**
     * The fixed lists (recently played, currently playing, home games, ...) are the player's own
     * lists, not a branded category, so their screen shows no category logo.
     */
    @JvmStatic
    fun hidesLogo(categoryId: String?): Boolean {
        if (categoryId == null) return false
        val entry = LobbyListRegistry.getRegistry()[categoryId.replace("poker-", "")] as? LobbyListRegistry.ListEntry
        return entry?.isStatic == true
    }
}
