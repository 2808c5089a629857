/*
 * Suspending step that copies the content at a URI into a cache file through the view model's file
 * copier and returns the copier's string result.
 */
package com.ixrevan.sns.internal.videoident.presentation

import android.net.Uri

import kotlinx.coroutines.CoroutineScope
import com.ixrevan.sns.internal.core.common.FileCopier

internal class CopyFileUriToCache(
    private val viewModel: SNSVideoIdentViewModel,
    private val uri: Uri,
) : suspend (CoroutineScope) -> String {

    override suspend fun invoke(scope: CoroutineScope): String {
        val fileCopier: FileCopier = viewModel.fileCopier
        return fileCopier.copyContentsToCacheFile(uri)
    }
}
