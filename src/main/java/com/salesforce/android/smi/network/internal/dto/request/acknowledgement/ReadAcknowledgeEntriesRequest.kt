/*
 * A subtype of AcknowledgementEntry for read acknowledgements. It passes both of its parameters to
 * the parent constructor unchanged.
 */
package com.salesforce.android.smi.network.internal.dto.request.acknowledgement

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
internal class ReadAcknowledgeEntriesRequest(
    conversationEntryId: String,
    conversationId: UUID? = null,
) : AcknowledgementEntry(
    conversationEntryId,
    conversationId,
)
