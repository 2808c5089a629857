/*
 * Gson-mapped lobby tab entry; each string field defaults to empty when its key is absent.
 */
package com.elmedor.casinog.models.navigation

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class LobbyTabModel {
    @SerializedName("visibility")
    var visibility: JsonElement? = null

    @SerializedName("title")
    var title: String = ""

    @SerializedName("style")
    var style: String = ""

    @SerializedName("icon")
    var icon: String = ""

    @SerializedName("catId")
    var categoryId: String = ""

    @SerializedName("filter")
    var filter: String = ""

    /**
     * The JSON key pageId fills gaiScreenName, so a rename must keep this annotation.
     */
    @SerializedName("pageId")
    var gaiScreenName: String = ""
}
