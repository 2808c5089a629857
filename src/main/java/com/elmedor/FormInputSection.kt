/*
 * Holds one form input section: an id, a title, an optional required flag, a section type and an
 * order value.
 */
package com.elmedor

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection

class FormInputSection(
    val id: String,
    val title: String,
    val required: Boolean?,
    val type: InputSection.SectionType = InputSection.SectionType.SingleInputSection,
    val order: Long = 0
)
