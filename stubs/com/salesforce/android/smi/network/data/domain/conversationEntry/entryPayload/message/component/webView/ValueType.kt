// Stand-in for the messaging SDK's survey parameter value kind (the SDK is served by no registry).
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView

enum class ValueType { TextValue }
