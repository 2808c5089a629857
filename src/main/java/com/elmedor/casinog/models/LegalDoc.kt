/*
 * Gson target wrapping the legal LobbyDoc together with an optional md5 string.
 */
package com.elmedor.casinog.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LegalDoc(
    @SerializedName("legal") @Expose var legal: LobbyDoc,
    @SerializedName("md5") @Expose var md5: String? = null)
