/*
 * Connects a chat feed view model to a Compose screen. ChatFeedRoute collects the view model's
 * flows as state and turns the single loading state into three flags. It then passes plain values
 * and callbacks to the stateless ChatFeedScreen, which shows either the message list with its
 * input or a progress spinner. EventStreamEffect runs the view model's start and stop on the
 * screen's ON_START and ON_STOP events. The observer it registers is removed through
 * LifecycleObserverDisposable when the effect leaves composition or the lifecycle owner changes.
 */
package com.elmedor

import androidx.paging.compose.LazyPagingItems
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Used only by EventStreamEffect, which logs every lifecycle event it receives at INFO level.
 */
private val logger = Logger.getLogger("ChatFeedScreen")

/**
 * By default, back and navigation go to the host, and entryId comes from the "entryId" navigation
 * argument. It is null when there are no arguments or the key is absent.
 */
@Composable
fun ChatFeedRoute(
    navBackStackEntry: NavBackStackEntry,
    host: ChatFeedHost,
    viewModel: ChatFeedViewModel,
    onEntryClick: (ChatFeedEntry) -> Unit,
    onBack: () -> Unit = host.back,
    onNavigate: (ChatFeedDestination) -> Unit = host::navigate,
    entryId: String? = navBackStackEntry.arguments?.getString("entryId"),
    onSendMessage: (String) -> Unit,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
) {
    // System back presses are intercepted here and sent to the same onBack that the top bar uses.
    BackHandler { onBack() }
    val context = LocalContext.current
    val pagingItems = collectPagingItems(viewModel.pagingFlow, viewModel::updatePagingItems)

    // These flows are collected only while the lifecycle is at least STARTED, so the values stop
    // updating while the screen is stopped.
    val participantsEntry by viewModel.participantsEntry.collectAsStateWithLifecycle()
    val conversationStatus by viewModel.conversationStatus.collectAsStateWithLifecycle()
    val typingStatusState by viewModel.typingStatus.collectAsStateWithLifecycle()
    val hasLoadedConversation by viewModel.hasLoadedConversation.collectAsStateWithLifecycle()
    val txStatusState by viewModel.entryState.collectAsStateWithLifecycle()
    val loadingState by viewModel.loadingState.collectAsStateWithLifecycle()
    // This value is read directly from the view model, not collected like the flows above.
    val lastRefreshTime = viewModel.lastRefreshTime

    // The view model is started on every ON_START and stopped on every ON_STOP of this owner, so
    // it runs only while the screen is visible.
    EventStreamEffect(
        lifecycleOwner = lifecycleOwner,
        onStart = viewModel::start,
        onStop = viewModel::stop
    )

    // Each loading state maps to at most one flag. For example, PreChat gives isScreenLoading true
    // and both mid-session flags false, which hides the feed. Any state not named in these three
    // lines leaves all three flags false.
    val needsMidSessionPreChat = loadingState == LoadingStateManager.LoadingState.MidSessionPreChatRequired
    val midSessionSubmitted = loadingState == LoadingStateManager.LoadingState.MidSessionPreChatSubmitted
    val isScreenLoading = loadingState == LoadingStateManager.LoadingState.Loading || loadingState == LoadingStateManager.LoadingState.PreChat

    // onReply first stores the message as the input text and then calls sendMessage with the
    // context and options, in that order. onRetry always passes false as the second argument to
    // retryEntry.
    ChatFeedScreen(
        isLoading = isScreenLoading,
        lastRefreshTime = lastRefreshTime,
        needsMidSessionPreChat = needsMidSessionPreChat,
        midSessionSubmitted = midSessionSubmitted,
        pagingItems = pagingItems,
        participantsEntry = participantsEntry,
        conversationStatus = conversationStatus,
        typingMap = typingStatusState,
        hasLoadedConversation = hasLoadedConversation,
        entryId = entryId,
        entryState = txStatusState,
        onEntryClick = onEntryClick,
        onReply = { message, options ->
            viewModel.setInputText(message)
            viewModel.sendMessage(context, options)
        },
        onRead = viewModel::readEntry,
        onRetry = { tx -> viewModel.retryEntry(tx, false) },
        onBack = onBack,
        onNavigate = { destination -> onNavigate(destination) },
        onMidSessionStart = viewModel::onMidSessionStart,
        onSend = viewModel::sendReply,
        onStartConversation = { viewModel.startConversation() },
        onSendMessage = { text -> onSendMessage(text) },
    )
}

/**
 * Holds no state of its own. It renders only from its parameters, and every user action goes back
 * out through a callback.
 */
@Composable
fun ChatFeedScreen(
    isLoading: Boolean,
    lastRefreshTime: Long,
    needsMidSessionPreChat: Boolean,
    midSessionSubmitted: Boolean,
    pagingItems: LazyPagingItems<ChatFeedEntry>,
    participantsEntry: ChatFeedEntry.RealEntry.ParticipantsEntry?,
    conversationStatus: ConversationStatus?,
    typingMap: TypingIndicator.TypingStatus?,
    hasLoadedConversation: Boolean,
    entryId: String?,
    entryState: ChatFeedEntry?,
    onEntryClick: (ChatFeedEntry) -> Unit,
    onReply: (String, List<Any?>) -> Unit,
    onRead: (ChatFeedEntry.RealEntry) -> Unit,
    onRetry: (ChatFeedEntry.RealEntry) -> Unit,
    onBack: () -> Unit,
    onNavigate: (ChatFeedDestination) -> Unit,
    onMidSessionStart: () -> Unit,
    onSend: (OptionItem) -> Unit,
    onStartConversation: () -> Unit,
    onSendMessage: (String) -> Unit,
) {
    ChatFeedScaffold(
        title = TopBarTitle.ChatFeed,
        onBack = onBack,
        actions = { _ ->
            AnimatedVisibility(
                visible = !isLoading,
                enter = fadeIn(),
                exit = ExitTransition.None
            ) {
                ChatFeedTopBarActions(onNavigate)
            }
        },
        content = { padding, _ ->
            val focusManager = LocalFocusManager.current
            Box(modifier = Modifier.fillMaxSize().padding(padding)) {
                // The feed and the spinner sit in the same Box with opposite visibility. When
                // loading ends, the feed fades in while the spinner fades out, so both can show
                // for a moment. When loading starts, the feed disappears at once.
                AnimatedVisibility(
                    visible = !isLoading,
                    enter = fadeIn(),
                    exit = ExitTransition.None
                ) {
                    Column(
                        // Tapping anywhere in the feed clears the input focus.
                        modifier = Modifier.pointerInput(Unit) {
                            detectTapGestures(onTap = { focusManager.clearFocus() })
                        }
                    ) {
                        // The arguments are positional, so their order must match the parameter
                        // order of ChatFeedMessages.
                        ChatFeedMessages(
                            lastRefreshTime,
                            pagingItems,
                            participantsEntry,
                            conversationStatus,
                            typingMap,
                            hasLoadedConversation,
                            entryId,
                            entryState,
                            onEntryClick,
                            onRead,
                            onRetry,
                            onNavigate,
                            onSend,
                            onSendMessage
                        )
                        ChatFeedInput(
                            needsMidSessionPreChat,
                            midSessionSubmitted,
                            onReply,
                            onMidSessionStart,
                            onStartConversation = onStartConversation
                        )
                    }
                }
                AnimatedVisibility(
                    visible = isLoading,
                    enter = EnterTransition.None,
                    exit = fadeOut()
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    )
}

@Composable
private fun ChatFeedTopBarActions(
    onNavigate: (ChatFeedDestination) -> Unit
) {
    IconButton(onClick = { onNavigate(ChatFeedDestination.OptionsDestination) }) {
        Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
    }
}

/**
 * Has no restart scope of its own, so it recomposes only together with its caller.
 */
@Composable
@NonRestartableComposable
private fun EventStreamEffect(
    lifecycleOwner: LifecycleOwner,
    onStart: () -> Unit,
    onStop: () -> Unit,
    onEvent: ((Lifecycle.Event) -> Unit)? = null
) {
    // Keyed on the owner only. A new owner removes the old observer and registers a fresh one, but
    // new onStart or onStop lambdas alone do not re-register it.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            logger.log(Level.INFO, "Lifecycle: $event")
            when (event) {
                Lifecycle.Event.ON_START -> onStart()
                Lifecycle.Event.ON_STOP -> onStop()
                else -> Unit
            }
            onEvent?.invoke(event)
        }
        // An observer added to a lifecycle that is already started receives the catch-up events at
        // once, so onStart still runs when the screen is composed after ON_START.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Disposal only removes the observer and does not call onStop.
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }
}
