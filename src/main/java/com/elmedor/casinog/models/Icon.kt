/*
 * Gson model holding one optional uri string.
 */
package com.elmedor.casinog.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Icon (
    @Expose
    @SerializedName("uri")
    var uri:String? = null
)
