/*
 * Immutable snapshot of the refresh, prepend and append load states, with flags derived once at
 * construction and withState returning an updated copy.
 */
package com.elmedor

import androidx.paging.LoadState
import androidx.paging.LoadType

/**
 * Various states of load operations for the specified [LoadType].
 *
 * @param refresh [LoadState] for [LoadType.REFRESH].
 * @param prepend [LoadState] for [LoadType.PREPEND].
 * @param append [LoadState] for [LoadType.APPEND].
 */
data class LoadStates2(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState
) {
    /**
     * True if any of the three states is an error; isAllNotLoaded needs all three to be
     * NotLoading.
     */
    val hasError: Boolean = refresh is LoadState.Error ||
            append is LoadState.Error ||
            prepend is LoadState.Error

    val isAllNotLoaded: Boolean =
        refresh is LoadState.NotLoading &&
                append is LoadState.NotLoading &&
                prepend is LoadState.NotLoading

    /**
     * Replaces only the state for the given load type: IDLE.withState(LoadType.APPEND,
     * LoadState.Loading) keeps refresh and prepend NotLoading, so isAllNotLoaded becomes false and
     * hasError stays false.
     */
    fun withState(
        loadType: LoadType,
        state: LoadState
    ): LoadStates2 = when (loadType) {
        LoadType.APPEND -> {
            copy(append = state)
        }
        LoadType.PREPEND -> {
            copy(prepend = state)
        }
        LoadType.REFRESH -> {
            copy(refresh = state)
        }
    }

    override fun toString(): String =
        "LoadStates(refresh=$refresh, prepend=$prepend, append=$append)"

    companion object {
        val IDLE = LoadStates2(
            LoadState.NotLoading(endOfPaginationReached = false),
            LoadState.NotLoading(endOfPaginationReached = false),
            LoadState.NotLoading(endOfPaginationReached = false)
        )
    }
}
