/*
 * Gson-mapped lobby entry holding two optional URIs, "uri" and "uri_dl", each null when absent.
 */
package com.elmedor.casinog.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CrossSellItem(
    @SerializedName("uri") @Expose val uri: String? = null,
    @SerializedName("uri_dl") @Expose val uriDl: String? = null
) : LobbyItem()
