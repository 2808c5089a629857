/*
 * Holds seven nullable string fields that Gson fills from JSON keys of the same names.
 */
package com.elmedor.casinog.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Values stay unparsed text, and a key absent from the JSON leaves its field null.
 */
data class MfTime(
    @SerializedName("current")
    @Expose
    val current: String?,
    @SerializedName("periods")
    @Expose
    val periods: String?,
    @SerializedName("target")
    @Expose
    val target: String?,
    @SerializedName("started")
    @Expose
    val started: String?,
    @SerializedName("ended")
    @Expose
    val ended: String?,
    @SerializedName("won")
    @Expose
    val won: String?,
    @SerializedName("hidden")
    @Expose
    val hidden: String?
)
