// Stand-in for the messaging SDK's answer to a conversation list query (the SDK is served by no registry).
package com.salesforce.android.smi.network.data.domain.conversation

data class ConversationsQuery(val conversations: List<InternalCoreConversation> = emptyList())
