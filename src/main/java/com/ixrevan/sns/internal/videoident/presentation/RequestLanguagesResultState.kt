/*
 * Reducer that ignores the incoming state and builds a language-selection state pairing the view
 * model's selected language with the given language list.
 */
package com.ixrevan.sns.internal.videoident.presentation

import com.ixrevan.sns.internal.core.data.source.applicant.remote.LanguageDto

internal class RequestLanguagesResultState(
    private val viewModel: SNSVideoIdentViewModel,
    private val languages: List<LanguageDto>,
) : suspend (SNSViewState) -> SNSViewState {

    override suspend fun invoke(state: SNSViewState) =
        SNSViewState.LanguageSelection(viewModel.selectedLanguage, languages)
}
