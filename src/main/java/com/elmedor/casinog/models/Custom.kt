/*
 * Gson-mapped bundle of optional display fields: two URIs, two titles, left and right icons and a
 * tag. Each is null when the JSON omits it, and all stay mutable after parsing.
 */
package com.elmedor.casinog.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Custom(
    @SerializedName("uriBase") @Expose var uriBase: String? = null,
    @SerializedName("uriCoin") @Expose var uriCoin: String? = null,
    @SerializedName("title") @Expose var title: String? = null,
    @SerializedName("secondaryTitle") @Expose var secondaryTitle: String? = null,
    @SerializedName("iconLeft") @Expose var iconLeft: Icon? = null,
    @SerializedName("iconRight") @Expose var iconRight: Icon? = null,
    @SerializedName("tag") @Expose var tag: String? = null
)
