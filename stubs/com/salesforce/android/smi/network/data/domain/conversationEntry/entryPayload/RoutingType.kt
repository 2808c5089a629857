// Stand-in for the messaging SDK's routing kinds (the SDK is served by no registry).
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

enum class RoutingType { Initial, Transfer }
