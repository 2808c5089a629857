// Stand-in for the messaging SDK's chat-feed actions (the SDK is served by no registry): what the
// pre-chat screen asks of the feed; the session state records whether the pre-chat form was sent.
package com.elmedor

internal interface ChatFeedActions {
    fun setSessionState(sessionState: SessionState)

    enum class SessionState { Unsubmitted, Submitted }
}
