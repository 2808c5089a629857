/*
 * Gson model for an OAuth response carrying one nullable token.
 */
package com.elmedor.casinog.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SumSubOAuthResponse(
    @Expose
    @SerializedName("token")
    var token: String? = null
)
