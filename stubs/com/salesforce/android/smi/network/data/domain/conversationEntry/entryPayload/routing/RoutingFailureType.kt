// Stand-in for the messaging SDK's routing failure kinds (the SDK is served by no registry).
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing

enum class RoutingFailureType { None, Unknown, SubmissionError, RoutingError, Cancelled }
