/*
 * Holds the prize that one leaderboard row has won, filled by Gson from the type, amount and
 * currency keys.
 */
package com.elmedor.mf.casinoraces.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * type stays plain text; nothing here maps it to PrizeType.
 */
data class MfUserRacePrize(@Expose
                             @SerializedName("type")
                             var type: String,
                             @Expose
                             @SerializedName("amount")
                             var amount: Long,
                             @Expose
                             @SerializedName("currency")
                             var currency: String)
