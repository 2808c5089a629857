/*
 * Holds one leaderboard row as Gson reads it from JSON; Gson uses the @Expose marks only when it
 * is built to skip unmarked fields.
 */
package com.elmedor.mf.casinoraces.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON key ngUser fills isUser, so the wire name differs from the property name. userRacePrize
 * is the only nullable field, for rows that carry no prize.
 */
data class MfLeaderboard(@Expose
                         @SerializedName("name")
                         var name: String,
                         @Expose
                         @SerializedName("rank")
                         var rank: Int,
                         @Expose
                         @SerializedName("score")
                         var score: Long,
                         @Expose
                         @SerializedName("userRacePrize")
                         var userRacePrize: MfUserRacePrize?,
                         @Expose
                         @SerializedName("totalSpins")
                         var totalSpins: Long,
                         @Expose
                         @SerializedName("ngUser")
                         var isUser: Boolean)
