package com.elmedor

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType

/**
 * Row of the DatabaseRoutingWorkResult table: the routing work result carried by the conversation
 * entry parentEntryId.
 */
data class WorkResultData(
    val id: String,
    val workType: RoutingWorkType,
    val parentEntryId: String
)
