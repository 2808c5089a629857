/*
 * Turns four input streams (remote configuration result, conversation result, pre-chat session
 * state and feed connection state) into a single stream of ChatState values. The config and
 * conversation results pick a base state through an ordered decision chain, and connectivity and
 * mid-session status can then override it. Repeated states are dropped, and the result is wrapped
 * in ChatStateFlow. For each state that reaches a collector, ChatStateFlow starts the caller's
 * action in a new coroutine and then passes the state on. Nothing runs, and no action fires, until
 * the returned flow is collected.
 */
package com.elmedor

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

/**
 * The context is not a scope itself: ChatStateCollector builds a new CoroutineScope from it for
 * every emitted state, and by default actions run on Dispatchers.IO.
 */
class ChatStateComputer(private val scope: CoroutineContext = Dispatchers.IO) {

    private val logger = Logger.getLogger(LOG_TAG)

    /**
     * Every state except PreChat keeps the default destination ChatFeed(null), so states such as
     * Loading, PreChatSubmitted and the mid-session states all map to the chat feed screen.
     */
    enum class ChatState(val destination: ChatFeedDestination = ChatFeedDestination.ChatFeed(null)) {
        Loading,
        PreChat(ChatFeedDestination.PreChat()),
        PreChatSubmitted,
        MidSessionPreChatRequired,
        MidSessionPreChatSubmitted,
        ChatFeed
    }

    /**
     * Collecting this flow collects upstream through a ChatStateCollector, so the action is tied
     * to collection and runs again for each new collector.
     */
    class ChatStateFlow(
        private val upstream: Flow<ChatState>,
        private val computer: ChatStateComputer,
        private val action: suspend (ChatState) -> Unit,
    ) : Flow<ChatState> {
        override suspend fun collect(collector: FlowCollector<ChatState>) {
            upstream.collect(ChatStateCollector(collector, computer, action))
        }

        class ChatStateCollector(
            private val downstream: FlowCollector<ChatState>,
            private val computer: ChatStateComputer,
            private val action: suspend (ChatState) -> Unit,
        ) : FlowCollector<ChatState> {
            /**
             * The launch is not awaited, so downstream.emit runs straight away while the action
             * may still be running on computer.scope.
             */
            override suspend fun emit(value: ChatState) {
                CoroutineScope(computer.scope).launch {
                    computer.logger.log(Level.INFO, "Launch state action: $value")
                    action(value)
                }
                downstream.emit(value)
            }
        }
    }

    /**
     * combine emits nothing until all four flows have emitted at least once, then recomputes on
     * any change. The conversation flow only counts as changed when its Result subtype changes,
     * for example Loading to Success, not when a Success carries new data.
     */
    fun computeState(
        preChat: Flow<Result<RemoteConfiguration>>,
        conversation: Flow<Result<Conversation>>,
        preChatViewState: Flow<ChatFeedActions.SessionState>,
        wifi: Flow<FeedState>,
        action: suspend (ChatState) -> Unit
    ): Flow<ChatState> = ChatStateFlow(combine(
        preChat,
        conversation.distinctUntilChangedBy { it.javaClass },
        preChatViewState,
        wifi
    ) { lhs, rhs, sessionState, feed ->

        fun Result<*>.simpleName() = this::class.java.simpleName

        logger.log(
            Level.INFO, "${lhs.simpleName()}<${RemoteConfiguration::class.java.simpleName}>${
                if (lhs is Result.Error) ": ${lhs.exception.message}" else ""
            }"
        )
        logger.log(
            Level.INFO,
            "${rhs.simpleName()}<${Conversation::class.java.simpleName}>${
                if (rhs is Result.Error) ": ${rhs.exception.message}" else ""
            }"
        )

        // The order of checks decides the outcome. With config Success and conversation Loading
        // the result is Loading. With config Error and conversation Success the result is
        // ChatFeed, because config failure is checked before the conversation. The pre-chat
        // branches are reached only when the conversation is neither Loading nor Success.
        val state = if (lhs is Result.Loading) {
            logger.log(Level.INFO, "Remote Configuration loading")
            ChatState.Loading
        } else if (rhs is Result.Loading) {
            logger.log(Level.INFO, "Display loading screen while we attempt to fetch the conversation")
            ChatState.Loading
        } else if (lhs is Result.Empty || lhs is Result.Error) {
            logger.log(Level.INFO, "Remote Configuration missing or failed")
            ChatState.ChatFeed
        } else if (rhs is Result.Success) {
            logger.log(Level.INFO, "Conversation exists. Proceed to the chat feed")
            ChatState.ChatFeed
        } else if (sessionState == ChatFeedActions.SessionState.Unsubmitted && lhs is Result.Success && (lhs.data.isPreChatRequired() || lhs.data.isPreChatOnLoad())) {
            logger.log(Level.INFO, "Conversation missing and remote configuration should load pre-chat.")
            ChatState.PreChat
        } else if (sessionState == ChatFeedActions.SessionState.Unsubmitted && lhs is Result.Success && lhs.data.isHiddenPreChatOnly()) {
            logger.log(Level.INFO, "Only Hidden pre-chat is enabled.")
            ChatState.PreChatSubmitted
        } else if (sessionState == ChatFeedActions.SessionState.Submitted && lhs is Result.Success) {
            logger.log(Level.INFO, "Pre-Chat was submitted and no existing conversation found.")
            ChatState.PreChatSubmitted
        } else {
            logger.log(Level.INFO, "Otherwise, open chat feed")
            ChatState.ChatFeed
        }

        logger.log(Level.INFO, "Post computeState $state")

        // A chat feed state becomes loading while offline, or a mid-session pre-chat state when one applies
        if (state == ChatState.ChatFeed && feed.status == ConnectionState.Status.Offline) {
            ChatState.Loading
        } else if (state == ChatState.ChatFeed && feed.isMidSession) {
            // This when is used as an expression and has no else, so it compiles only because it
            // covers every SessionState value. The offline check above comes first, so a feed that
            // is offline and mid-session yields Loading.
            when (sessionState) {
                ChatFeedActions.SessionState.Unsubmitted -> {
                    logger.log(Level.INFO, "Mid-session pre-chat required")
                    ChatState.MidSessionPreChatRequired
                }

                ChatFeedActions.SessionState.Submitted -> {
                    logger.log(Level.INFO, "Mid-session pre-chat submitted")
                    ChatState.MidSessionPreChatSubmitted
                }
            }
        } else {
            state
        }
    }.distinctUntilChanged(), this, action)

    companion object {
        // The fully qualified class name serves as the logger name.
        private val LOG_TAG = ChatStateComputer::class.java.name
    }

}
