/*
 * Turns a stream of attachment lists into a stream of positions. For each list received, it emits
 * the index of the first asset whose id equals the view model's attachmentId, or -1 when none
 * matches.
 */
package com.elmedor

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AttachmentIndexFlow(
    private val upstream: Flow<List<FileAsset>>,
    private val viewModel: AttachmentViewModel
) : Flow<Int> {
    /**
     * Each collection subscribes to the upstream again with a new collector.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(
            AttachmentIndexCollector(
                collector,
                viewModel
            )
        )
    }

    class AttachmentIndexCollector(
        private val collector: FlowCollector<Int>,
        private val viewModel: AttachmentViewModel
    ) : FlowCollector<List<FileAsset>> {

        override suspend fun emit(value: List<FileAsset>) {
            val index = value.indexOfFirst { it.id == viewModel.attachmentId }
            collector.emit(index)
        }
    }
}
