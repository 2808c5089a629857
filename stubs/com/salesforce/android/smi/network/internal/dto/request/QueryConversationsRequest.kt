// Stand-in for the messaging SDK's conversation list query body (the SDK is served by no registry).
package com.salesforce.android.smi.network.internal.dto.request

internal data class QueryConversationsRequest(val limit: Int = 100)
