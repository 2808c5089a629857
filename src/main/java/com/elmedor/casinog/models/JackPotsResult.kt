/*
 * Gson wrapper reading the JSON jackpots field into a JackpotMustGoResult.
 */
package com.elmedor.casinog.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class JackPotsResult (

    @Expose
    @SerializedName("jackpots")
    val jackpots: JackpotMustGoResult
)
