/*
 * Groups a choice list's values under that list's identifier.
 */
package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class ChoiceList(
    val choiceListId: String,
    val choiceListValues: List<ChoiceListValue>
)
