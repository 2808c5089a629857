/*
 * Carries one jackpot's data as Gson reads it: identity and state, several amounts, a timing
 * object, and currency code and symbol.
 */
package com.elmedor.casinog.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All thirteen fields are nullable and none has a default, so a Kotlin caller must pass every
 * value; the amounts are kept as strings, so any arithmetic needs parsing first.
 */
data class MfJackpotMustGo(
        @Expose
        @SerializedName("id")
        val id: Long?,
        @Expose
        @SerializedName("key")
        val key: String?,
        @Expose
        @SerializedName("name")
        val name: String?,
        @Expose
        @SerializedName("type")
        val type: String?,
        @Expose
        @SerializedName("state")
        val state: String?,
        @Expose
        @SerializedName("amount")
        val amount: String?,
        @Expose
        @SerializedName("seedNextAmount")
        val seedNextAmount: String?,
        @Expose
        @SerializedName("prevWinAmount")
        val prevWinAmount: String?,
        @Expose
        @SerializedName("targetAmount")
        val targetAmount: String?,
        @Expose
        @SerializedName("hotAmount")
        val hotAmount: String?,
        @Expose
        @SerializedName("time")
        val time: MfTime?,
        @Expose
        @SerializedName("currency")
        val currency: String?,
        @Expose
        @SerializedName("currencySymbol")
        val currencySymbol: String?,
)
