/*
 * The single-predecessor assert wraps its argument in a one-element list and forwards it to the
 * list overload.
 */
package com.elmedor.library

class ExecutionOrder<API> {
    private val executionOrder = mutableListOf<API>()

    fun assert(
        api: API,
        isExecutedAfter: List<API> = emptyList()
    ) {
    }

    fun assert(
        api: API,
        isExecutedAfter: API
    ) = assert(
        api,
        listOf(isExecutedAfter)
    )
}
