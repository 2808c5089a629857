package com.elmedor

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation

/**
 * A participant-change row of an entry; unitId 0 lets the database assign one.
 */
data class EntryEntity(
    val entryId: String,
    val operation: ParticipantChangedOperation,
    val displayName: String,
    val unitId: Long = 0
)
