package com.elmedor

import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import java.util.UUID

/**
 * A pre-chat field row of a conversation, keyed by name and conversation id.
 */
data class DatabasePreChatField(
    val name: String,
    val order: Int,
    val displayOption: PreChatLabels,
    val type: PreChatFieldType,
    val isRequired: Boolean,
    val maxLength: Int,
    val userInput: String,
    val errorType: PreChatErrorType,
    val isHidden: Boolean,
    val conversationId: UUID
)
