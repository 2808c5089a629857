// Stand-in for the messaging SDK's typed form value (the SDK is served by no registry).
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value

interface Value {
    enum class ValueType { TextValue, IntegerValue, DoubleValue, UrlValue, DateValue, DateTimeValue }
}
