// Stand-in for the messaging SDK's conversation as the service returns it (the SDK is served by no registry).
package com.salesforce.android.smi.network.data.domain.conversation

import java.util.UUID

data class InternalCoreConversation(val conversationId: UUID)
