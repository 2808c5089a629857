/*
 * Reducer that ignores the incoming state and converts the view model's freshly loaded view state
 * into an error state tagged with its error source.
 */
package com.ixrevan.sns.internal.videoident.presentation

internal class DoStartCallErrorState(
    private val viewModel: SNSVideoIdentViewModel,
    private val result: Result<*>,
) : suspend (SNSViewState) -> SNSViewState {

    override suspend fun invoke(state: SNSViewState): SNSViewState {
        return viewModel.loadViewState().toErrorState(
            viewModel.errorSource,
            result.exceptionOrNull() as Exception?,
        )
    }
}
