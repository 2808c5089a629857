/*
 * Reducer that ignores the incoming state and returns whatever state the view model's photo
 * refresh produces.
 */
package com.ixrevan.sns.internal.videoident.presentation

internal class HandleFileSelectedUploadState(
    private val viewModel: SNSVideoIdentViewModel,
) : suspend (SNSViewState) -> SNSViewState {

    override suspend fun invoke(state: SNSViewState): SNSViewState {
        return viewModel.refreshPhoto()
    }
}
