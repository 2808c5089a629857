/*
 * Reducer that ignores the incoming state and returns the state produced by the view model's photo
 * loading.
 */
package com.ixrevan.sns.internal.videoident.presentation

internal class OnPhotoMadeLoad(
    private val viewModel: SNSVideoIdentViewModel,
) : suspend (SNSViewState) -> SNSViewState {

    override suspend fun invoke(state: SNSViewState): SNSViewState {
        return viewModel.loadPhoto()
    }
}
