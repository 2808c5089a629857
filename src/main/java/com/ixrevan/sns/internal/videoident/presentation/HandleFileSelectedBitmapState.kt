/*
 * Reducer that ignores the incoming state and returns the view model's prepared file-selection
 * state with the given bitmap set on it.
 */
package com.ixrevan.sns.internal.videoident.presentation

import android.graphics.Bitmap

internal class HandleFileSelectedBitmapState(
    private val viewModel: SNSVideoIdentViewModel,
    private val bitmap: Bitmap,
) : suspend (SNSViewState) -> SNSViewState {

    override suspend fun invoke(state: SNSViewState): SNSViewState {
        return viewModel.prepareFileSelection().apply { setBitmap(bitmap) }
    }
}
