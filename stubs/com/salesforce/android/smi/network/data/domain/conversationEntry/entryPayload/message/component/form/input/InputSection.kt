// Stand-in for the messaging SDK's form sections (the SDK is served by no registry): a section that
// holds one input.
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input

sealed interface InputSection {
    enum class SectionType { SingleInputSection }

    data class SingleInputSection(val input: Input, val nextSectionInputId: String? = null) : InputSection
}
