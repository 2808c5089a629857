// Stand-in for the messaging SDK's participant record (the SDK is served by no registry).
package com.salesforce.android.smi.network.data.domain.participant

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantClientMenu

data class CoreParticipant(
    override val subject: String,
    override val isLocal: Boolean,
    override val app: String? = null,
    override val role: String? = null,
    override val context: String? = null,
    override val displayName: String? = null,
    override val clientMenu: ParticipantClientMenu? = null
) : Participant
