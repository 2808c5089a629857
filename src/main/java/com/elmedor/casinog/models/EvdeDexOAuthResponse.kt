/*
 * Gson target holding an OAuth access token, left null if absent.
 */
package com.elmedor.casinog.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EvdeDexOAuthResponse(
    @SerializedName("accessToken") @Expose var accessToken: String? = null)
