/*
 * Lists the field types a pre-chat field can declare in its type member.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonClass
@JsonClass(
    generateAdapter = false,
)
internal enum class NetworkPreChatFieldType {
    Email, Text, Number, Phone, Checkbox, ChoiceList
}
