/*
 * Bundles all choice lists with a list of ChoiceListValueDependency entries.
 */
package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class ChoiceListConfiguration(
    val choiceList: List<ChoiceList>,
    val choiceListValueDependencies: List<ChoiceListValueDependency>
)
