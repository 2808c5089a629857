package com.elmedor.casinog.models.wizard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Defaults to an empty list, so a query with no filters serializes as an empty array.
 */
data class WizardQuery(

        @SerializedName("filters")
        @Expose
        val filters: List<WizardData> = ArrayList()

)
