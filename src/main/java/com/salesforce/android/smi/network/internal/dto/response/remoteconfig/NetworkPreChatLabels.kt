/*
 * Holds the display text of a pre-chat field's label.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
internal data class NetworkPreChatLabels(
    val display: String
)
