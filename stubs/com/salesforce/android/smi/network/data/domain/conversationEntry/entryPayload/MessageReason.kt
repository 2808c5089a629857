// Stand-in for the messaging SDK's message reasons (the SDK is served by no registry).
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

enum class MessageReason { AutomatedResponse, Consent, Unknown }
