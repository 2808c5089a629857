/*
 * Error record mapped by Gson, each field empty when its key is absent; the private constructor
 * leaves creation to deserialization rather than callers.
 */
package com.elmedor.casinog.models.loqate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoqateError private constructor() {

    @SerializedName("Id")
    @Expose
    var id: String = ""

    @SerializedName("Error")
    @Expose
    var errorText: String = ""

    @SerializedName("Cause")
    @Expose
    var cause: String = ""

    @SerializedName("Resolution")
    @Expose
    var resolution: String = ""
}
