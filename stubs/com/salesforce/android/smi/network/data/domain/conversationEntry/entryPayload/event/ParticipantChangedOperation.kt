// Stand-in for the messaging SDK's participant change operations (the SDK is served by no registry).
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event

enum class ParticipantChangedOperation { Add, Remove, Unknown }
