/*
 * Holds the attachment list for one viewer and works out which position in it is selected, by
 * feeding the shared list into AttachmentIndexFlow.
 */
package com.elmedor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class AttachmentViewModel(
    val attachmentId: String,
    attachmentFlow: Flow<List<FileAsset>>
) : ViewModel() {
    val attachments = attachmentFlow.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        emptyList()
    )

    /**
     * Starts at 0 until first collected; after that an empty list, such as the initial one, yields
     * -1.
     */
    val selectedIndex = AttachmentIndexFlow(attachments, this)
        .stateIn(viewModelScope, SharingStarted.Lazily, 0)


    companion object


}
