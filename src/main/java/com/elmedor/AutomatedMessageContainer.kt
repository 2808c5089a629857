/*
 * Renders one automated feed entry in Compose, choosing a composable by payload type.
 * showAutomatedEntry asks the caller's callback for the entry's state and renders only when that
 * state is Existing. renderEntryType then branches on the payload, and for message payloads also
 * on the content format returned by EntryMapper. Each body it draws goes through showEntry, which
 * by default just invokes it, so a caller can wrap every rendered piece the same way.
 */
package com.elmedor

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.webview.TemplatedWebView

@Composable
fun showAutomatedEntry(
    entryItem: FeedEntry.EntryBase.PlainEntry,
    selectedEntryId: String?,
    viewModelCallback: (FeedEntry.EntryBase.PlainEntry) -> EntryState,
    healthEntryClick: (TemplatedWebView) -> Unit
) {
    // Selection is a plain id match, and only the web-view branch uses it.
    val isEntrySelected = selectedEntryId == entryItem.entryId

    // Any state other than Existing draws nothing for this entry.
    when (viewModelCallback(entryItem)) {
        EntryState.Existing -> renderEntryType(
            entryItem,
            isEntrySelected,
            healthEntryClick,
            showEntry = { entry -> entry() }
        )
        else -> {}
    }
}

@Composable
private fun renderEntryType(
    entryItem: FeedEntry.EntryBase.PlainEntry,
    isEntrySelected: Boolean,
    healthEntryClick: (TemplatedWebView) -> Unit,
    showEntry: @Composable (@Composable () -> Unit) -> Unit = { entry -> entry() }
) {

    when (val payload = entryItem.payload) {

        // Main Message Parsing
        is EntryPayload.MessagePayload -> {


            // Only text and web-view formats are drawn; any other format falls to the empty
            // branch.
            when (val format = (EntryMapper.getMessageContent(entryItem))) {

                is StaticContentFormat.TextFormat -> showEntry {
                    SystemMessageTextEntry(
                        entryId = format.text
                    )

                }

                is StaticContentFormat.WebViewFormat -> showEntry {
                    WebViewComposables.showWebViewEntry(
                        isEntrySelected = isEntrySelected,
                        titleText = format.title.title,
                        url = format.templatedWebView?.formattedUrl,
                        healthEntryClick = healthEntryClick
                    )
                }

                else -> {

                }

            }

        }

        is EntryPayload.UnknownEntryPayload -> {

            showEntry { AutomatedMessageComposables.UnknownMessageBody() }

        }

        // Routing Result messages
        is EntryPayload.RoutingResultPayload -> {

            // Routing results receive showEntry itself rather than being wrapped here, so that
            // composable chooses what to wrap.
            RoutingResultComposables.showRoutingResult(
                routingResultPayload = payload,
                timestamp = entryItem.timestamp,
                showEntry = showEntry
            )

        }

        // Participant message
        is EntryPayload.ParticipantChangedPayload -> {

            // Participants with blank display names are dropped; for example, entries named "Ana"
            // and "  " leave only Ana's row.
            val participants =
                payload.entries.filter { it.displayName.isNotBlank() }

            // If every name is blank, no Column is emitted at all.
            if (participants.isNotEmpty()) {
                Column {
                    participants.forEach { messageEntry ->
                        showEntry {
                            ParticipantChangeComposables.showParticipantChange(
                                timestamp = entryItem.timestamp,
                                participant = messageEntry.displayName,
                                participantRole = messageEntry.participant.roleOf(),
                                operation = messageEntry.operation
                            )
                        }
                    }
                }
            }

        }

        else -> {

        }
    }

}
