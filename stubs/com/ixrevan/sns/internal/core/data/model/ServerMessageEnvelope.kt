// Stand-in for the identity-verification SDK's server message envelope: the type, and the payload left raw
// until the type is known (the SDK is served by no registry).
package com.ixrevan.sns.internal.core.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ServerMessageEnvelope(
    val type: String,
    val payload: JsonElement? = null,
)
