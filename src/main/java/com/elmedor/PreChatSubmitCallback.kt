/*
 * Sets the chat session state from a flag fixed at construction, then always runs onSubmitted.
 * PreChatRoute passes it to the form view model as its submit callback.
 */
package com.elmedor

internal class PreChatSubmitCallback(
    private val submitted: Boolean,
    private val actions: ChatFeedActions,
    private val onSubmitted: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (submitted) {
            actions.setSessionState(ChatFeedActions.SessionState.Unsubmitted)
        } else if (!submitted) {
            actions.setSessionState(ChatFeedActions.SessionState.Submitted)
        }
        onSubmitted()
    }
}
