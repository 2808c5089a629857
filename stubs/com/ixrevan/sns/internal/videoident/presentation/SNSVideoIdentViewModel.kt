// Stand-in for the identity-verification SDK's video-ident view model (the SDK is served by no registry):
// the members its state reducers call; the call itself needs the SDK's server and the camera.
package com.ixrevan.sns.internal.videoident.presentation

import com.ixrevan.sns.internal.core.common.FileCopier
import com.ixrevan.sns.internal.core.data.source.applicant.remote.LanguageDto

abstract class SNSVideoIdentViewModel(val fileCopier: FileCopier) {

    var selectedLanguage: LanguageDto? = null

    /** Where the last error came from. */
    var errorSource: String? = null

    abstract fun getModeratorName(): String?

    abstract suspend fun loadViewState(): SNSViewState

    open fun prepareFileSelection(): SNSViewState.FileSelection = SNSViewState.FileSelection()

    abstract suspend fun loadPhoto(): SNSViewState

    abstract suspend fun refreshPhoto(): SNSViewState
}
