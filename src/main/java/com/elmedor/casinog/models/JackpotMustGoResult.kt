/*
 * Gson target for one jackpot record: id, name and integer version, its list of MfJackpotMustGo
 * pots, and plain string lists of brands and games.
 */
package com.elmedor.casinog.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class JackpotMustGoResult(
    @SerializedName("jackpotId") @Expose val jackpotId: String,
    @SerializedName("name") @Expose val name: String,
    @SerializedName("pots") @Expose val pots: List<MfJackpotMustGo>,
    @SerializedName("brands") @Expose val brands: List<String>,
    @SerializedName("version") @Expose val version: Int,
    @SerializedName("games") @Expose val games: List<String>
)
