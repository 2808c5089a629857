/*
 * Lookup suggestion mapped by Gson from JSON keys, with each field defaulting to an empty string
 * when the key is absent.
 */
package com.elmedor.casinog.models.loqate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elmedor.LicenseProfile
import com.elmedor.UkConfig
import com.elmedor.casinog.utils.StringUtils

class LoqateAddress private constructor() : ILoqateAddress {
    @SerializedName("Id")
    @Expose
    override var id: String = ""

    @SerializedName("Type")
    @Expose
    override var type: String = ""

    @SerializedName("Text")
    @Expose
    var text: String = ""

    @SerializedName("Highlight")
    @Expose
    val highlight: String = ""

    @SerializedName("Description")
    @Expose
    val description: String = ""

    /**
     * Rewrites only text, and only under the UK partner profile, mutating this instance and
     * returning it for chaining; other partners get it unchanged.
     */
    fun normalize(): LoqateAddress {
        if (LicenseProfile.partner == UkConfig.INSTANCE) {
            text = StringUtils.applyReplacements(text)
        }
        return this
    }
}
