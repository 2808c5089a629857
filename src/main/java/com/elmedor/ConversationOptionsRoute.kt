/*
 * Builds the conversation options screen: a route composable creates a view model from the
 * listener's feed, status and reply callbacks, collects its four state flows, and hands the values
 * and the view model's handlers to a stateless screen composable. The screen wraps a search area
 * in a titled scaffold whose back action returns to the chat feed, and adds a transcript button
 * and a list of option items below the search. Every navigation goes through one navigate
 * function, which is also given to the view model.
 */
package com.elmedor

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination

@Composable
internal fun ConversationOptionsRoute(
    host: ChatFeedHost,
    listener: EntryStatusListener,
    navigate: (ChatFeedDestination) -> Unit = { destination ->
        host.navigate(destination)
    },
) {
    val viewModel: ChatFeedViewModel2 =
        viewModel(
            factory = object : ViewModelProvider.Factory {
                // The cast is unchecked because create ignores modelClass and always builds
                // ChatFeedViewModel2, which matches the type declared on the variable.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return ChatFeedViewModel2(
                        entryChat = listener.getFeed(),
                        getStatus = listener.getStatus(),
                        sendReply2 = listener::sendReply,
                        navigate = navigate
                    ) as T
                }
            }
        )
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED; the feed
    // entries are passed to the screen as its recent queries.
    val feedEntries by viewModel.getFeedEntries().collectAsStateWithLifecycle()
    val query by viewModel.getQuery().collectAsStateWithLifecycle()
    val results by viewModel.getFilteredEntries().collectAsStateWithLifecycle()
    val menuItems by viewModel.getOptionItems().collectAsStateWithLifecycle()

    // The route holds no state of its own, so the screen can be previewed or tested with plain
    // values and lambdas.
    ConversationOptionsScreen(
        recentQueries = feedEntries,
        query = query,
        results = results,
        onSubmit = viewModel::submitQuery,
        onRemove = viewModel::removeRecentQuery,
        onSelect = viewModel::selectSearchResult,
        menuItems = menuItems,
        onSelectItem = viewModel::selectMenuItem,
        onOpenTranscript = {
            navigate(
                ChatFeedDestination.OptionsDestination.TranscriptViewer()
            )
        },
        onOpenChatFeed = {
            navigate(
                ChatFeedDestination.ChatFeed(
                    source = null
                )
            )
        }
    )
}

@Composable
internal fun ConversationOptionsScreen(
    recentQueries: List<String>,
    query: String,
    results: List<ChatFeedEntry.RealEntry>,
    onSubmit: (String) -> Unit,
    onRemove: (Int) -> Unit,
    onSelect: (ChatFeedEntry.RealEntry) -> Unit,
    menuItems: List<OptionItem>,
    onSelectItem: (OptionItem) -> Unit,
    onOpenTranscript: () -> Unit,
    onOpenChatFeed: () -> Unit,
) {
    // The scaffold's second lambda argument is unused; its back action is the same callback that
    // opens the chat feed with a null source.
    TitledScaffold(
        title = stringResource(R.string.conversation_options_title),
        onNavigateBack = onOpenChatFeed,
        containerColor = MaterialTheme.chatTheme.colors.screenBackground,
    ) { paddingValues, _ ->
        ConversationSearch(
            modifier = Modifier.padding(paddingValues).fillMaxSize(),
            recentQueries = recentQueries,
            query = query,
            results = results,
            onSubmit = onSubmit,
            onRemove = onRemove,
            onSelect = onSelect,
        ) {
            // This column is the trailing content slot of ConversationSearch, shown together with
            // the search field and results.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(Dimensions.Spacing.column),
            ) {
                val rippleColor = MaterialTheme.chatTheme.colors.ripple
                // color de ripple solo para el boton de transcripcion
                CompositionLocalProvider(LocalRippleStyle provides RippleStyle(rippleColor)) {
                    TextActionButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.conversation_options_transcript),
                        onClick = onOpenTranscript,
                        containerColor = MaterialTheme.chatTheme.colors.buttonBackground,
                        contentColor = MaterialTheme.chatTheme.colors.buttonText,
                        shape = RoundedCornerShape(Dimensions.CornerRadius.button),
                        border = BorderStroke(
                            Dimensions.BorderWidth.button,
                            MaterialTheme.chatTheme.colors.buttonBorder
                        ),
                        contentPadding = PaddingValues(Dimensions.Spacing.buttonContent),
                    )
                }
                // Clicking an item forwards it to the view model's selectMenuItem through the
                // route.
                OptionItemList(
                    items = menuItems,
                    onItemClick = onSelectItem,
                )
            }
        }
    }
}
