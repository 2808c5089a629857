package com.elmedor.casinog.models.wizard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable with null defaults, so any key missing from the JSON stays null.
 */
data class WizardData(

        @SerializedName("key")
        @Expose
        val key: String? = null,

        @SerializedName("wizardType")
        @Expose
        val type: Int? = null,

        @SerializedName("wizardFilterTypeToCount")
        @Expose
        val filterTypeToCount: Int? = null,

        @SerializedName("wizardValues")
        @Expose
        val values: List<String>? = null

)
