/*
 * Parameters for a conversation entries query: page size defaulting to 100, an optional entry type
 * filter, optional start and end timestamps, and a direction defaulting to FromEnd.
 */
package com.salesforce.android.smi.network.internal.dto.request

internal data class QueryConversationEntriesRequest(
    val limit: Int = 100,
    val entryTypeFilter: List<String>? = null,
    val startTimestamp: Long? = null,
    val endTimestamp: Long? = null,
    val direction: Companion.QueryDirection = Companion.QueryDirection.FromEnd
) {
    companion object {
        enum class QueryDirection {
            FromStart,
            FromEnd
        }
    }
}
