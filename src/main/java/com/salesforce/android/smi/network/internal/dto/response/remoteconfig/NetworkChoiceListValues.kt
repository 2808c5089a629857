/*
 * Describes one choice-list value: its sort order, name, id, display label and whether it is the
 * default.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
internal data class NetworkChoiceListValues(
    val order: Int,
    val choiceListValueName: String,
    val choiceListValueId: String,
    val isDefaultValue: Boolean,
    val label: String
)
