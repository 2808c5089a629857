/*
 * Gson fills these nullable fields from the JSON keys uuid, title, variant and style.
 */
package com.elmedor.casinog.models.lobby

import com.google.gson.annotations.SerializedName

/**
 * Any key missing from the JSON leaves its field null.
 */
class FloatingButtonData {
    @SerializedName("uuid")
    var uuid: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("variant")
    var variant: String? = null

    @SerializedName("style")
    var style: String? = null
}
