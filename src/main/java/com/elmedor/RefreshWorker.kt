/*
 * Abstract refresh step for paging: initialize decides whether an initial refresh is launched or
 * skipped, and performRefresh runs one load for a LoadType and reports Success with a Boolean or
 * Failure with the error.
 */
package com.elmedor

import androidx.paging.LoadType
import androidx.paging.PagingState

abstract class RefreshWorker {

    sealed class RefreshResult {
        class Success(val value: Boolean) : RefreshResult()
        class Failure(val throwable: Throwable) : RefreshResult()
    }

    enum class RefreshMode { LAUNCH_INITIAL_REFRESH, SKIP_INITIAL_REFRESH }

    abstract suspend fun initialize(): RefreshMode

    abstract suspend fun performRefresh(loadType: LoadType, pagingState: PagingState<*, *>): RefreshResult
}
