/*
 * Carries a service config's name, deployment type and pre-chat forms, plus optional
 * terms-and-conditions and choice-list settings.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
internal data class NetworkEmbeddedServiceConfig(
    val name: String,
    val deploymentType: String,
    val forms: List<NetworkPreChatConfiguration>,
    val termsAndConditions: NetworkTermsAndConditions?,
    val choiceListConfig: NetworkChoiceListConfiguration?
)
