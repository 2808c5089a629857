// Stand-in for the chat SDK (the evdedex SDK is served by no registry); called members only.
package com.elmedor

import com.evdedex.api.sdk.LPConversationData

/** Conversation events the SDK reports to the app. */
interface ChatEventListener {
    fun onTokenExpired()

    fun onError(errorReason: ErrorType?, message: String?)

    fun onConversationStarted(lpConversationData: LPConversationData?)

    /** Ignores every event; subclasses override the ones they need. */
    open class Adapter : ChatEventListener {
        override fun onTokenExpired() {}

        override fun onError(errorReason: ErrorType?, message: String?) {}

        override fun onConversationStarted(lpConversationData: LPConversationData?) {}
    }
}
