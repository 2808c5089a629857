/*
 * Gson-mapped lobby banner entry; every field has a default, so a missing key leaves an empty
 * value.
 */
package com.elmedor.casinog.models.navigation

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class LobbyBannerModel {
    /**
     * Kept as a raw JsonElement, so its JSON shape is not fixed here.
     */
    @SerializedName("visibility")
    var visibility: JsonElement? = null

    @SerializedName("style")
    var style: String = ""

    @SerializedName("data")
    var data: Data = Data()

    class Data {
        @SerializedName("topCell")
        var topCell: JsonElement? = null

        @SerializedName("zone")
        var zone: String = ""
    }
}
