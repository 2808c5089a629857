/*
 * Carries a prize's type, currency and total as read by Gson, keeping the type as raw text and
 * mapping it to PrizeType only when asked.
 */
package com.elmedor.mf.casinoraces.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MfPrizeDetails(@Expose
                          @SerializedName("prizeType")
                          private val prizeType: String,
                          @Expose
                          @SerializedName("currency")
                          var currency: String,
                          @Expose
                          @SerializedName("total")
                          var total: Long) {

    fun prizeType(): PrizeType {
        // valueOf needs an exact, case-sensitive constant name, so "cash" or an unknown type
        // throws IllegalArgumentException here, not during parsing.
        return PrizeType.valueOf(prizeType)
    }
}
