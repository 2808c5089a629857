/*
 * Gson target pairing a success flag with a JackPotsResult read from the "result" key.
 */
package com.elmedor.casinog.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class JackpotMustGoResponse(
        @SerializedName("success") @Expose val success: Boolean,
        @SerializedName("result") @Expose val result: JackPotsResult
)
