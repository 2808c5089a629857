/*
 * Gson-mapped result pairing id, type, text and description with latitude and longitude, which
 * stay as received strings and are empty when absent.
 */
package com.elmedor.casinog.models.loqate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoqateGeoLocation private constructor() : ILoqateAddress {
    @SerializedName("Id")
    @Expose
    override var id: String = ""

    @SerializedName("Type")
    @Expose
    override var type: String = ""

    @SerializedName("Text")
    @Expose
    var text: String = ""

    @SerializedName("Description")
    @Expose
    var description: String = ""

    @SerializedName("Latitude")
    @Expose
    var latitude: String = ""

    @SerializedName("Longitude")
    @Expose
    var longitude: String = ""
}
