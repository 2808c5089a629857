/*
 * Gson-mapped code and name pair that exposes its name as the label LabeledItem requires.
 */
package com.elmedor.casinog.models

import com.elmedor.LabeledItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Province(
    @SerializedName("code")
    @Expose
    var code: String,
    @SerializedName("name")
    @Expose
    var name: String
) : LabeledItem {
    override val label: String
        get() = name
}
