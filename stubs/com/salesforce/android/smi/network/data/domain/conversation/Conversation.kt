// Stand-in for the messaging SDK's conversation (the SDK is served by no registry): its id, its
// participants and pre-chat fields, and the entries that mark how far each side has read.
package com.salesforce.android.smi.network.data.domain.conversation

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.participant.Participant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import java.util.UUID

interface Conversation {
    val identifier: UUID
    val developerName: String
    val participants: List<Participant>
    val activeParticipants: List<Participant>
    val preChatFields: List<PreChatField>
    val termsAndConditions: TermsAndConditions?
    val inboundHighWatermarkEntry: ConversationEntry?
    val outboundHighWatermarkEntry: ConversationEntry?
    val lastActivity: ConversationEntry?
    val createdAt: Long?
    val preChatSubmissionTimestamp: Long?

    /** The conversation asks pre-chat fields of the user. */
    val isPreChatEnabled: Boolean get() = preChatFields.any { !it.isHidden }

    /** Some of those fields must be filled in. */
    val isPreChatRequired: Boolean get() = preChatFields.any { !it.isHidden && it.required }

    /** The user has sent the pre-chat form. */
    val hasPreChatSubmission: Boolean get() = preChatSubmissionTimestamp != null
}
