// Stand-in for the messaging SDK's message format contract (the SDK is served by no registry): each
// format names its type, and each type enum can be looked up by name.
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

interface MessageFormat {
    val formatType: FormatType

    interface FormatType {
        interface EnumValueTypeHelper<T> {
            fun enumValueOfOrNull(name: String): T?
        }
    }
}
