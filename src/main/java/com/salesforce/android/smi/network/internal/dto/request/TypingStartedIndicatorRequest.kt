/*
 * Typing indicator request. Each instance gets a new random UUID string as its id, and the entry
 * type defaults to TypingStartedIndicator.
 */
package com.salesforce.android.smi.network.internal.dto.request

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
internal class TypingStartedIndicatorRequest(
    @Transient val conversationId: UUID? = null,
    val id: String = UUID.randomUUID().toString(),
    val entryType: EntryType = EntryType.TypingStartedIndicator
) {
    enum class EntryType {
        TypingIndicator, TypingStartedIndicator
    }
}
