/*
 * Gson-mapped community pairing a code with a name.
 */
package com.elmedor.casinog.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Community(@SerializedName("code") @Expose var code: String, @SerializedName("name") @Expose var name: String)
