package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.squareup.moshi.JsonClass
/**
 * This is the model class for a Choice List Value Dependency
 */

@JsonClass(generateAdapter = true)
data class ChoiceListValueDependency(

    val parentChoiceListValueId: String,

    val childChoiceListValueId: String,
)
