/*
 * Holds a lobby section's auto-divider list and start position on top of the LobbyBaseItem fields,
 * with snake_case JSON keys. Building from another section copies these values, and building from
 * null keeps the defaults. Equality and hashing start from the base result and then add these two
 * fields.
 */
package com.elmedor.casinog.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LobbySection(lobbySection: LobbySection?) : LobbyBaseItem(lobbySection) {

    @Expose
    @SerializedName("auto_divider")
    var autoDivider: List<AutoDivider>? = null

    @Expose
    @SerializedName("auto_divider_start")
    var autoDividerStart: Int? = 0

    init {
        if (lobbySection != null) {
            // Copying into a new ArrayList means later edits to the source section's list do not
            // show up here; a null list stays null.
            autoDivider = lobbySection.autoDivider?.let { ArrayList(it) }
            // A null start on the source falls back to 0, matching the field default.
            autoDividerStart = lobbySection.autoDividerStart ?: 0
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LobbySection) return false
        if (!super.equals(other)) return false

        val that = other
        return if (autoDivider != that.autoDivider) false else if (autoDividerStart != that.autoDividerStart) false else true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (if (autoDivider != null) autoDivider.hashCode() else 0)
        result = 31 * result + if (autoDividerStart != null) autoDividerStart.hashCode() else 0
        return result
    }
}
