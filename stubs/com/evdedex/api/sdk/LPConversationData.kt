// Stand-in for the chat SDK's conversation event data (the evdedex SDK is served by no registry); members
// are named as their callers call them.
package com.evdedex.api.sdk

import com.elmedor.CloseReason

class LPConversationData(private val conversationId: String?, private val closeReason: CloseReason? = null) {

    /** Who closed the conversation, if it is closed. */
    fun a(): CloseReason? = closeReason

    /** The conversation id. */
    fun b(): String? = conversationId
}
