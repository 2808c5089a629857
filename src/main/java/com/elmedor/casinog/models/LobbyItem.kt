/*
 * Concrete lobby entry that adds payload data, action, extras, icon, custom data, titles and flags
 * to the base fields, plus an unannotated isProcessingAction flag. Equality first requires
 * super.equals, then compares every added field. Hashing folds the same fields onto the base hash,
 * which also feeds the inherited uniqueId.
 */
package com.elmedor.casinog.models

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class LobbyItem : LobbyBaseItem {

    @SerializedName("data")
    @Expose
    val data: List<CrossSellItem> = ArrayList()

    @SerializedName("mosaicRules")
    @Expose
    var mosaicRules: JsonArray? = null
        private set

    @SerializedName("action")
    @Expose
    var action: JsonObject? = null

    @SerializedName("extras")
    @Expose
    var extras: JsonObject? = null

    @SerializedName("variant")
    @Expose
    var variant: String? = null

    @SerializedName("icon")
    @Expose
    var icon: Icon? = null
        private set

    @SerializedName("hasVersion")
    @Expose
    var hasVersion: Boolean = false
        private set

    @SerializedName("subtitle")
    @Expose
    var subtitle: String? = null
        private set

    @SerializedName("custom")
    @Expose
    var custom: Custom? = null
        private set

    @SerializedName("hasBack")
    @Expose
    var hasBack: Boolean = false
        private set

    @SerializedName("titles")
    @Expose
    val titles: List<String> = ArrayList()

    var isProcessingAction: Boolean = false

    /**
     * Implicitly calls LobbyBaseItem's no-arg constructor, so lobbyItems starts empty.
     */
    constructor() {}

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is LobbyItem) return false
        // super.equals also requires an identical javaClass, so a LobbyItem never equals an
        // instance of a subclass.
        if (!super.equals(o)) return false

        val lobbyItem = o as LobbyItem

        // The null guards cover fields declared non-null, such as titles and data, in case Gson
        // has written a JSON null into them.
        if (if (titles != null) titles != lobbyItem.titles else lobbyItem.titles != null)
            return false
        if (if (variant != null) variant != lobbyItem.variant else lobbyItem.variant != null)
            return false
        if (if (subtitle != null) subtitle != lobbyItem.subtitle else lobbyItem.subtitle != null) return false
        if (if (icon != null) icon != lobbyItem.icon else lobbyItem.icon != null) return false
        if (if (action != null) action != lobbyItem.action else lobbyItem.action != null)
            return false
        if (if (custom != null) custom != lobbyItem.custom else lobbyItem.custom != null)
            return false
        if (if (data != null) data != lobbyItem.data else lobbyItem.data != null) return false
        if (if (extras != null) extras != lobbyItem.extras else lobbyItem.extras != null)
            return false
        if (if (mosaicRules != null) mosaicRules != lobbyItem.mosaicRules else lobbyItem.mosaicRules != null)
            return false
        if (hasVersion != lobbyItem.hasVersion) return false
        if (hasBack != lobbyItem.hasBack) return false
        return isProcessingAction == lobbyItem.isProcessingAction
    }

    override fun hashCode(): Int {
        // Folding onto the base hash keeps this consistent with equals, which also requires
        // super.equals.
        var result = super.hashCode()
        result = 31 * result + if (titles != null) titles.hashCode() else 0
        result = 31 * result + if (variant != null) variant.hashCode() else 0
        result = 31 * result + if (subtitle != null) subtitle.hashCode() else 0
        result = 31 * result + if (icon != null) icon.hashCode() else 0
        result = 31 * result + if (action != null) action.hashCode() else 0
        result = 31 * result + if (custom != null) custom.hashCode() else 0
        // JVM Boolean hashes are 1231 for true and 1237 for false; hasVersion false contributes
        // 1237 here.
        result = 31 * result + hasVersion.hashCode()
        result = 31 * result + hasBack.hashCode()
        result = 31 * result + if (data != null) data.hashCode() else 0
        result = 31 * result + if (extras != null) extras.hashCode() else 0
        result = 31 * result + if (mosaicRules != null) mosaicRules.hashCode() else 0
        // Fields are folded in a fixed order; reordering these lines changes every hash and thus
        // every uniqueId.
        result = 31 * result + isProcessingAction.hashCode()
        return result
    }
}
