/*
 * Base for Gson-deserialized lobby entries, holding a uuid, child items, style, title, detail and
 * visibility. Visibility is kept as its raw JSON element and read or written through a Boolean
 * property. A second constructor builds an item from a LobbySection. Equality and hashing cover
 * all six stored fields, and uniqueId is derived from the hash.
 */
package com.elmedor.casinog.models

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elmedor.appupdate.MfJson

abstract class LobbyBaseItem {
    @SerializedName("uuid")
    @Expose
    var uuid: String? = null
    @SerializedName("items")
    @Expose
    var lobbyItems: List<LobbyItem> = emptyList()
    @SerializedName("style")
    @Expose
    var style: String? = null
    @SerializedName("visibility")
    @Expose
    private var visibilityElement: JsonElement? = null
    @SerializedName("detail")
    @Expose
    var detail: Detail? = null
    @SerializedName("title")
    @Expose
    var title: String? = null

    /**
     * Converted on each read via MfJson.asBoolean(element, true); assigning stores a
     * JsonPrimitive, replacing whatever JSON form was parsed.
     */
    var visibility: Boolean
        get() = MfJson.asBoolean(visibilityElement, true)
        set(visibility) {
            this.visibilityElement = JsonPrimitive(visibility)
        }

    /**
     * A widened 32-bit hashCode, so it moves whenever a hashed field changes, and two unequal
     * items can still share it.
     */
    val uniqueId: Long
        get() = hashCode().toLong()

    constructor()

    constructor(lobbySection: LobbySection?) {
        style = lobbySection?.style
        // A null section yields visibility false here, stored as JsonPrimitive(false).
        visibility = lobbySection?.visibility ?: false
        uuid = lobbySection?.uuid
        // A fresh ArrayList, so adding to or removing from this list leaves the section's list
        // untouched; the LobbyItem objects themselves are shared.
        lobbyItems = ArrayList<LobbyItem>(lobbySection?.lobbyItems ?: emptyList())
        if (lobbySection?.detail != null) {
            this.detail = MfJson.convert(lobbySection.detail, Detail::class.java)
        }
        this.title = lobbySection?.title
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val that = o as LobbyBaseItem?

        if (if (uuid != null) uuid != that!!.uuid else that!!.uuid != null) return false
        if (if (lobbyItems != null) lobbyItems != that.lobbyItems else that.lobbyItems != null) return false
        if (if (style != null) style != that.style else that.style != null) return false
        // Compares the raw element, so elements of different JSON form differ even when visibility
        // reads the same.
        if (if (visibilityElement != null) visibilityElement != that.visibilityElement else that.visibilityElement != null) return false
        if (if (detail != null) detail != that.detail else that.detail != null) return false
        return if (title != null) title == that.title else that.title == null
    }

    override fun hashCode(): Int {
        var result = if (uuid != null) uuid!!.hashCode() else 0
        result = 31 * result + (if (lobbyItems != null) lobbyItems!!.hashCode() else 0)
        result = 31 * result + if (style != null) style!!.hashCode() else 0
        result = 31 * result + if (visibilityElement != null) visibilityElement!!.hashCode() else 0
        result = 31 * result + if (detail != null) detail!!.hashCode() else 0
        result = 31 * result + if (title != null) title!!.hashCode() else 0
        return result
    }
}
