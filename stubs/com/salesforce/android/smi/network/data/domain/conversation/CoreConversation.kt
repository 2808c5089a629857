// Stand-in for the messaging SDK's conversation record (the SDK is served by no registry).
package com.salesforce.android.smi.network.data.domain.conversation

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.participant.Participant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import java.util.UUID

data class CoreConversation(
    override val identifier: UUID,
    override val developerName: String,
    override val participants: List<Participant> = emptyList(),
    override val activeParticipants: List<Participant> = emptyList(),
    override val preChatFields: List<PreChatField> = emptyList(),
    override val termsAndConditions: TermsAndConditions? = null,
    override val inboundHighWatermarkEntry: ConversationEntry? = null,
    override val outboundHighWatermarkEntry: ConversationEntry? = null,
    override val lastActivity: ConversationEntry? = null,
    override val createdAt: Long? = null,
    override val preChatSubmissionTimestamp: Long? = null,
) : Conversation
