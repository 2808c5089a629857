// Stand-in for the messaging SDK's stored participant-changed row (table DatabaseEntries) (the SDK is served by no registry).
package com.elmedor

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation

data class ParticipantChangeInfo(
    val entryId: String,
    val operation: ParticipantChangedOperation,
    val displayName: String,
    val unitId: Long,
)
