// Stand-in for the identity-verification SDK's video-ident screen states (the SDK is served by no registry).
package com.ixrevan.sns.internal.videoident.presentation

import android.graphics.Bitmap
import com.ixrevan.sns.internal.core.data.source.applicant.remote.LanguageDto

sealed class SNSViewState {

    object Loading : SNSViewState()

    class Ready : SNSViewState()

    data class LanguageSelection(
        val selectedLanguage: LanguageDto?,
        val languages: List<LanguageDto>,
    ) : SNSViewState()

    data class Content(
        val moderatorInfo: ModeratorInfo? = null,
    ) : SNSViewState() {
        data class ModeratorInfo(val name: String? = null)
    }

    /** The photo the user picked, before it is sent. */
    class FileSelection : SNSViewState() {
        var photo: Bitmap? = null
            private set

        fun setBitmap(bitmap: Bitmap) {
            photo = bitmap
        }
    }

    data class Error(
        val previous: SNSViewState,
        val source: String?,
        val exception: Exception?,
    ) : SNSViewState()

    fun toErrorState(source: String?, exception: Exception?): SNSViewState = Error(this, source, exception)
}
