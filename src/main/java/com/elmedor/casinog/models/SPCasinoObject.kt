/*
 * Immutable holder of one casino game's ids, names, jackpot, optional tags, pff flag and raw JSON
 * payload.
 */
package com.elmedor.casinog.models

import com.google.gson.JsonObject

class SPCasinoObject(
    val gameId: Int,
    val variantId: Int,
    val gameName: String,
    val vendorName: String,
    val jackpotValue: Long,
    val jackpotCurrency: String?,
    val gametags: List<String>?,
    val pff: Boolean,
    val payload: JsonObject?
)
