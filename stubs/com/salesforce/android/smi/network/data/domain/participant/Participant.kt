// Stand-in for the messaging SDK's conversation participant (the SDK is served by no registry).
package com.salesforce.android.smi.network.data.domain.participant

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantClientMenu

interface Participant {
    val subject: String
    val isLocal: Boolean
    val app: String?
    val role: String?
    val context: String?
    val displayName: String?
    val clientMenu: ParticipantClientMenu?
}
