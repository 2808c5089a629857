/*
 * Reducer that replaces any incoming state with the loading state.
 */
package com.ixrevan.sns.internal.videoident.presentation

internal class HandleFileSelectedIdleState : suspend (SNSViewState) -> SNSViewState {

    override suspend fun invoke(state: SNSViewState) = SNSViewState.Loading
}
