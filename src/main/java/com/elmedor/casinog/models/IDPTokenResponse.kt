/*
 * Gson model for a token reply: access and refresh tokens plus expires_in as a Long, each null
 * when absent.
 */
package com.elmedor.casinog.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IDPTokenResponse(
    @Expose
    @SerializedName("access_token")
    var acccessToken:String? = null,
    @Expose
    @SerializedName("refresh_token")
    var refreshToken:String? = null,
    @Expose
    @SerializedName("expires_in")
    var expiresIn:Long? = null
)
