// Stand-in for the messaging SDK's pre-chat field handler contract (the SDK is served by no registry):
// the app fills the pre-chat fields before they are sent; null leaves them as they were.
package com.elmedor

import com.salesforce.android.smi.network.data.domain.prechat.PreChatField

interface ParticipantFilter {
    suspend fun handlePreChatFields(preChatFields: List<PreChatField>): List<PreChatField>?
}
