/*
 * Tile settings that Gson maps from the JSON keys maxtiles, mod, start and end.
 */
package com.elmedor.casinog.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-arg constructor exists and keys missing from the JSON
 * keep those defaults.
 */
data class VideoTilesConfig(
    @Expose
    @SerializedName("maxtiles")
    var maxTiles: Int = 0,

    @Expose
    @SerializedName("mod")
    var mod: Int = 0,

    @Expose
    @SerializedName("start")
    var start: String = "",

    @Expose
    @SerializedName("end")
    var end: String = ""
)
