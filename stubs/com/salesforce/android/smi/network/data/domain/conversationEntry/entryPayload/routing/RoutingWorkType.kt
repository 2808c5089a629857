// Stand-in for the messaging SDK's routing work states (the SDK is served by no registry).
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing

enum class RoutingWorkType { Assigned, Accepted, Closed, Declined }
