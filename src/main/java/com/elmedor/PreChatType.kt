package com.elmedor

/**
 * What the pre-chat form is shown for; the names match ChatFeedDestination.PreChat.PreChatMode.
 * A submission receipt shows the submitted fields read-only.
 */
enum class PreChatType {
    ConversationStart,
    SessionStart,
    SubmissionReceipt
}
