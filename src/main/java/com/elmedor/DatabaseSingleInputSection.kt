package com.elmedor

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection

/**
 * A form section row holding one input; id 0 lets the database assign one.
 */
data class DatabaseSingleInputSection(
    val parentEntryId: String,
    val nextSectionId: String?,
    val submitForm: Boolean?,
    val sectionType: InputSection.SectionType,
    val id: Long = 0
)
