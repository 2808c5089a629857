/*
 * Exposes the chat feed to the UI as StateFlows and turns UI events into state changes or calls to
 * the injected callbacks. Feed entries come from entryActions. Option items come from the
 * conversation results, which pass through SuccessResultFlow and then OptionItemFlow. The filtered
 * entries are rebuilt from the query and the feed state whenever either one changes. Every
 * StateFlow starts eagerly in viewModelScope with an empty list, so collectors see an empty list
 * until the first upstream value arrives.
 */
package com.elmedor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class ChatFeedViewModel2(
    conversationResult: Flow<Result<Conversation>>,
    feedState: Flow<FeedState>,
    private val onOptionSelected: (OptionItem) -> Unit,
    private val onNavigate: (ChatFeedDestination) -> Unit,
    private val entryActions: EntryActions = EntryActions.create(Unit)
) : ViewModel()
{
    companion object

    val feedEntries = entryActions.getEntries()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList()
        )

    /**
     * SuccessResultFlow must wrap the source before OptionItemFlow sees it. OptionItemCollector
     * casts every value to Result.Success, so a non-success result reaching it would throw a
     * ClassCastException.
     */
    val optionItems: StateFlow<List<OptionItem>> =
        OptionItemFlow(SuccessResultFlow(conversationResult))
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList()
        )

    private val queryState = MutableStateFlow(String.empty())

    val queryFlow: StateFlow<String> =
        queryState.asStateFlow()

    /**
     * Keeps only EntryBase entries whose contentType is "Message" and whose sender role is not
     * "System". It then keeps those whose message text contains the query, ignoring case. Entries
     * with null text are dropped, and a null content yields an empty list. With the query "hi",
     * the texts "Hi there" and "bye" leave only "Hi there". An empty query keeps every message
     * that has text.
     */
    val filteredEntries: StateFlow<List<FeedEntry.EntryBase>> =
        queryFlow
            .combine(feedState) { query, state ->
                state.content?.entries
                    ?.filterIsInstance<FeedEntry.EntryBase>()
                    ?.filter { it.contentType == "Message" && it.sender.role != "System" }
                    ?.filter { EntryMapper.getMessageText(it)?.contains(query, ignoreCase = true) == true }
                    ?: emptyList()
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = emptyList()
            )

    fun onScrolledTo(index: Int) { entryActions.setScrollPosition(index) }

    /**
     * The selection callback runs before navigation, and the destination gets a null entry id.
     */
    fun onOptionClick(item: OptionItem) {
        onOptionSelected(item)
        onNavigate(ChatFeedDestination.ChatFeed(null))
    }

    fun onEntryClick(entry: FeedEntry.EntryBase) {
        // The query in effect at the moment of the click is stored before navigating to the
        // clicked entry's id.
        entryActions.saveSearchQuery(queryFlow.value)
        onNavigate(ChatFeedDestination.ChatFeed(entry.entryId))
    }

    fun onQueryChanged(query: String) {
        queryState.value = query
    }

    /**
     * Flattens the option items of every active participant's client menu into one list per
     * conversation value. A participant without a menu adds nothing. For example, participants
     * with two items and with no menu give a list of two.
     */
    class OptionItemFlow(
        private val upstream: Flow<Result<Conversation>>
    ) : Flow<List<OptionItem>> {

        override suspend fun collect(collector: FlowCollector<List<OptionItem>>) {
            upstream.collect(OptionItemCollector(collector))
        }

        private class OptionItemCollector(
            private val downstream: FlowCollector<List<OptionItem>>
        ) : FlowCollector<Result<Conversation>> {

            override suspend fun emit(value: Result<Conversation>) {
                // This cast throws for any non-success result, so the collector depends on being
                // fed through SuccessResultFlow.
                value as Result.Success
                val flatMap =
                    value.data.activeParticipants
                        .flatMap {
                            it.clientMenu?.optionItems ?: emptyList()
                        }
                downstream.emit(flatMap)
            }
        }

    }

    /**
     * Passes on only Result.Success values and silently drops every other result without ending
     * the flow.
     */
    class SuccessResultFlow(
        private val upstream: Flow<Result<Conversation>>
    ) : Flow<Result<Conversation>> {

        override suspend fun collect(collector: FlowCollector<Result<Conversation>>) {
            upstream.collect(SuccessResultCollector(collector))
        }

        private class SuccessResultCollector(
            private val downstream: FlowCollector<Result<Conversation>>
        ) : FlowCollector<Result<Conversation>> {

            override suspend fun emit(value: Result<Conversation>) {
                if (value is Result.Success) downstream.emit(value)
            }
        }

    }
}
