package com.ixrevan.sns.internal.videoident.presentation

internal class HandleModeratorNameUpdate(
    private val viewState: SNSViewState,
    private val viewModel: SNSVideoIdentViewModel,
) : suspend (SNSViewState) -> SNSViewState {

    override suspend fun invoke(state: SNSViewState): SNSViewState {
        // Works on the state captured at construction, not the passed-in one; anything but Content
        // throws ClassCastException.
        val viewState = viewState as SNSViewState.Content
        // Only the moderator's name changes; a missing moderator info stays missing.
        return viewState.copy(
            moderatorInfo = viewState.moderatorInfo?.copy(name = viewModel.getModeratorName()),
        )
    }

}
