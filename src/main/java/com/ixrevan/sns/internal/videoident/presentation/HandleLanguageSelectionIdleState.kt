/*
 * Reducer that replaces any incoming state with a new ready state.
 */
package com.ixrevan.sns.internal.videoident.presentation

internal class HandleLanguageSelectionIdleState : suspend (SNSViewState) -> SNSViewState {

    override suspend fun invoke(state: SNSViewState) = SNSViewState.Ready()
}
