// Stand-in for the messaging SDK's file-entry request (the SDK is served by no registry).
package com.salesforce.android.smi.network.internal.dto.request

internal data class FileEntryRequest(
    val id: String,
    val fileId: String,
    val channelAddressIdentifier: String? = null,
    val message: String? = null,
    val inReplyToMessageId: String? = null,
    val routingAttributes: Map<String, Any>? = null,
    val isNewMessagingSession: Boolean? = null
)
