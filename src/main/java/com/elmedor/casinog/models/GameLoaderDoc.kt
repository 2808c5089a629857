/*
 * Gson model pairing a LobbyDoc loader with an optional md5 string, and exposing the loader's
 * contents as a JsonObject.
 */
package com.elmedor.casinog.models

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elmedor.appupdate.MfJson

data class GameLoaderDoc(
    @Expose
    @SerializedName("loader")
    var loader: LobbyDoc,

    @Expose
    @SerializedName("md5")
    var md5: String? = null
) {

    /**
     * No backing field, so MfJson.asObject(loader.contents) runs again on every access.
     */
    val loadersJson: JsonObject
        get() = MfJson.asObject(loader.contents)
}
