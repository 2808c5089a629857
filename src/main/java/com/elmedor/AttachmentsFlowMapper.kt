/*
 * Turns a stream of feed states into a stream of attachment lists. Each collected state goes to a
 * nested collector that takes the read-tracking entries, orders them newest first, and emits the
 * attachments of those whose content is an attachments format as one flat list.
 */
package com.elmedor

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AttachmentsFlowMapper(
    private val anotherFlow: Flow<FeedState>,
) : Flow<List<FileAsset>> {
    override suspend fun collect(collector: FlowCollector<List<FileAsset>>) {
        anotherFlow.collect(AttachmentsCollector(collector))
    }

    class AttachmentsCollector(
        private val collector: FlowCollector<List<FileAsset>>,
    ) : FlowCollector<FeedState> {
        override suspend fun emit(value: FeedState) {
            collector.emit(
                value.conversation?.entries
                    ?.filterIsInstance<FeedEntry.EntryBase.ReadTrackingEntry>()
                    ?.sortedWith { entry1, entry2 ->
                        entry2.timestamp.compareTo(entry1.timestamp)
                    }
                    ?.mapNotNull {
                        EntryMapper.getMessageContent(it).let {
                            (it as? StaticContentFormat.AttachmentsFormat)?.attachments
                        }
                    }?.flatten()?: emptyList()
            )
        }
    }
}
