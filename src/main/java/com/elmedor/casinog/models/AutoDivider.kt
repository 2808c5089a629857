/*
 * Gson-mapped pair of nullable uuid and style strings, both defaulting to null.
 */
package com.elmedor.casinog.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AutoDivider(
    @SerializedName("uuid") @Expose var uuid: String? = null,
    @SerializedName("style") @Expose var style: String? = null
)
