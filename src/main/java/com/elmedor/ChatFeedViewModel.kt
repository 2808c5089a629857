/*
 * Drives a chat feed screen from a host that supplies the streamer, repository, navigator and
 * settings. Most outputs are state flows started eagerly in viewModelScope, so they begin
 * collecting when the model is built and stop when that scope is cancelled. The feed state pushed
 * through setFeedState feeds the attachment list, the zipped request flow behind the typing
 * indicator and the loading-state computation. That computation's transitions call back into
 * executeLoadingAction to navigate, fetch configuration or send entries. Send, retry, option and
 * attachment calls each launch a coroutine and keep latestEntryFlow at the newest successful
 * entry.
 */
package com.elmedor

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elmedor.ChatFeedActions.SessionState
import com.elmedor.LoadingStateManager.LoadingState
import com.elmedor.StreamStatus.LoadState
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.getData
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import java.util.logging.Level
import java.util.logging.Logger

class ChatFeedViewModel(
        cr: ChatFeedHost,
        private val conversationStreamer: ConversationStreamer = cr.streamer(),
        private val conversationRepository: ConversationEntryRepository = cr.repository(),
        private val navigator: (ChatFeedDestination) -> Unit = cr::navigate,
        loadingStateManager: LoadingStateManager = LoadingStateManager(),
) : ViewModel(), ChatFeedActions, OptionListener, ChatInputListener, EntryStatusListener {
        private val LOGTAG = Logger.getLogger(TAG)
        /**
         * Both settings are read once at construction, so later changes in the host's settings are
         * not seen by this model.
         */
        private val preChatEnable = cr.settings().preChatEnabled()
        private val enablePreChatChecked = cr.settings().enablePreChatChecked()
        /**
         * Captured once when the model is built and passed to checkTimeOnTimestamp below as its
         * fixed reference time.
         */
        val startTimestamp = conversationRepository.currentTime()

        companion object {
                private val TAG = ChatFeedViewModel::class.java.name
        }

        /**
         * Kept mutable so loadConfiguration can replace the value with a fresh session result;
         * remoteConfigFlow re-exposes it read-only and starts as Loading.
         */
        private val _remoteConfigFlow: MutableStateFlow<Result<RemoteConfiguration>> =
                observeRemoteConfig(conversationStreamer).stateInScope(viewModelScope, Result.Loading)
        override val remoteConfigFlow = _remoteConfigFlow.stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = Result.Loading
        )

        private val _preChatFlag = MutableStateFlow(SessionState.Unsubmitted)
        override val preChatFlag = _preChatFlag.asStateFlow()

        /**
         * The unread, typing and loading flows below all read entries through this one shared
         * flow, which holds Loading until the repository first emits.
         */
        override val messageFlow = conversationRepository.observeEntries().stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = Result.Loading
        )

        /**
         * Written only by setFeedState; because it is a state flow, setting a value equal to the
         * current one emits nothing downstream.
         */
        private val _feedStateFlow = MutableStateFlow(FeedState())
        override val feedStateFlow = _feedStateFlow.asStateFlow()

        val readStatusFlow = joinRemoteConfig(conversationStreamer, viewModelScope).stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = LoadState.None
        )

        val preChatFlow = checkTimeOnTimestamp(conversationStreamer, startTimestamp).stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = true
        )

        // A newer remote entry at the end of the conversation clears the typing state
        val preChatSubmittedFlow = conversationRepository.observeRequests(viewModelScope).zip(
                other = feedStateFlow
        ) { latestRequest, feedState ->
                var result = latestRequest
                // zip pairs the two flows' emissions one for one in order, so this block runs only
                // once both have produced a new value. Only a read-tracking entry at the very end
                // counts; any other last entry leaves the request unchanged.
                val lastEntry = feedState.conversation?.lastOrNull() as? FeedEntry.EntryBase.ReadTrackingEntry
                if (lastEntry != null) {
                        // Example: a remote entry at 200 after a request stamped 150 swaps in
                        // withoutTyping(), falling back to the request itself when that returns
                        // null; a local entry, or one at 150 or earlier, keeps the request.
                        if (!lastEntry.isLocal && lastEntry.timestamp > latestRequest.timestamp) {
                                result = latestRequest.withoutTyping() ?: latestRequest
                        }
                }
                result
        }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = null
        )

        val unreadFlow = conversationRepository.updateReadStatus(messageFlow)

        val typingIndicatorFlow =
                combine(
                        flow = ReadStatusFlowMapper(preChatSubmittedFlow),
                        flow2 = conversationRepository.hasUnread(messageFlow)
                ) { isReading, hasUnread ->
                        when {
                                // Reading wins over unread: if both are true the status is Typing,
                                // and Message shows only when nobody is reading but unread entries
                                // exist.
                                isReading -> TypingStatus.Typing
                                hasUnread -> TypingStatus.Message
                                else -> TypingStatus.None
                        }
                }.stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = TypingStatus.None)

        /**
         * Cold flow: each collector re-reads feed states and rebuilds the attachment list from
         * scratch.
         */
        override val attachmentsFlow = AttachmentsFlowMapper(feedStateFlow)

        /**
         * The manager gets executeLoadingAction as a callback, so state transitions computed from
         * these four flows trigger the side effects handled there.
         */
        val loadingStateFlow = loadingStateManager.computeState(
                appConfigFlow = remoteConfigFlow,
                messageFlow = messageFlow,
                preChatFlag = preChatFlag,
                feedStateFlow = feedStateFlow,
                actionExecutor = ::executeLoadingAction
        ).stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = LoadingState.Loading
        )

        private val _latestEntry = MutableStateFlow<FeedEntry?>(null)
        val latestEntryFlow = _latestEntry.asStateFlow()

        fun stopStream() {
                conversationStreamer.stop()
                LOGTAG.log(Level.INFO, "Stop Stream")
        }

        /**
         * Ignores failed results, and replaces the latest entry only on a strictly newer
         * timestamp: with a stored 100, an entry at 100 is dropped and one at 101 is classified
         * and stored.
         */
        private fun updateLatestEntry(entry: Result<ConversationEntry>) {
                (entry.getData<ConversationEntry>())
                        ?.apply {
                                val lastTimestamp = _latestEntry.value?.timestamp
                                if (lastTimestamp == null || timestamp > lastTimestamp) {
                                        _latestEntry.value = EntryMapper.classify(entry = this)
                                }
                        }
        }

        private fun updateLatestFromList(entryList: List<Result<ConversationEntry>>?) {
                // Failures are filtered out and only the success with the largest timestamp is
                // passed on; a null or all-failed list changes nothing.
                entryList?.filterIsInstance<Result.Success<ConversationEntry>>()?.maxByOrNull {
                        val conversation = it.data as ConversationEntry
                        conversation.timestamp
                }?.run {
                        updateLatestEntry(this)
                }
        }

        fun setFeedState(state: FeedState) {
                _feedStateFlow.value = state
        }

        /**
         * Writing the mutable source makes the new session result visible through
         * remoteConfigFlow.
         */
        private fun loadConfiguration() = viewModelScope.launch {
                _remoteConfigFlow.value = conversationStreamer.loadSession()
        }

        override fun sendOptionItem(optionItem: OptionItem) {
                viewModelScope.launch {
                        val result = conversationRepository.resolveSession().selectOption(optionItem)
                        updateLatestEntry(result)
                }
        }

        override fun setSessionState(sessionState: SessionState) {
                _preChatFlag.value = sessionState
        }

        /**
         * Returns a job only when the entry is a read-tracking entry whose message is a form;
         * anything else, including null, submits nothing and returns null.
         */
        override fun toReader(entryVariant: FeedEntry?): Job? {
                val form = (entryVariant as? FeedEntry.EntryBase.ReadTrackingEntry)
                        ?.let { EntryMapper.getMessage2(it) } as? Message.FormMessage
                return form?.let {
                        viewModelScope.launch {
                                conversationRepository.resolveSession().submitForm(it)
                        }
                }
        }

        /**
         * Searches the current snapshot only, so entries from later feed states are not found
         * until setFeedState has pushed them.
         */
        override fun loadResource(id: String): FeedEntry.EntryBase? {
                return _feedStateFlow.value.findEntry(id)
        }

        suspend fun executeLoadingAction(state: LoadingState) {
                LOGTAG.log(Level.INFO, "ExecuteLoadingAction for state: ${state.name}")

                // Only the mid-session pre-chat result is logged
                val entry: Result<*>? = when (state) {
                        LoadingState.PreChat -> {
                                navigator(ChatFeedDestination.PreChat(ChatFeedDestination.PreChat.PreChatMode.ConversationStart))
                                null
                        }

                        // With pre-chat enabled and the feed not mid-session the fetch is marked
                        // hidden; otherwise it is not. Nothing is fetched while the configuration
                        // is still Loading or has failed.
                        LoadingState.PreChatSubmitted -> {
                                (remoteConfigFlow.value as? Result.Success<RemoteConfiguration>)?.let { remoteConfig ->
                                        val isHidden = preChatEnable && !_feedStateFlow.value.isMidSession()
                                        conversationRepository.fetchRemoteConfig(remoteConfig.data, isHidden)
                                }
                                null
                        }

                        LoadingState.MidSessionPreChatSubmitted -> {
                                (remoteConfigFlow.value as? Result.Success<RemoteConfiguration>)?.let { remoteConfig ->
                                        _feedStateFlow.value.currentPreChatEntry()?.let {
                                                // Sends the current pre-chat entry only when both a
                                                // loaded configuration and such an entry exist; the
                                                // send result becomes the value logged below.
                                                conversationRepository.sendEntryWithConfig(it, remoteConfig.data)
                                        }
                                }
                        }

                        LoadingState.MidSessionPreChatRequired -> {
                                loadConfiguration()
                                null
                        }

                        LoadingState.ChatFeed -> {
                                setSessionState(SessionState.Unsubmitted)
                                null
                        }

                        else -> null
                }

                // The log line names the result class together with the entry type, so an error
                // reads as Error<ConversationEntry> followed by the exception message.
                entry?.apply {
                        val error = this as? Result.Error<*>
                        val type = this::class.java.simpleName
                        val errorMessage = error?.let { ": ${error.exception.message}" } ?: ""
                        LOGTAG.log(
                                Level.INFO, "$type<${ConversationEntry::class.java.simpleName}>$errorMessage"
                        )
                }
                LOGTAG.log(Level.INFO, "ExecuteLoadingAction complete for state: ${state.name}")
        }

        fun onMidSessionStart() {
                val isOnlyHiddenPreChatEnabled =
                        (remoteConfigFlow.value.getData<RemoteConfiguration>())?.let {
                                it.isOnlyHiddenPreChatEnabled()
                        }
                LOGTAG.log(
                        Level.INFO, "onMidSessionStart - isOnlyHiddenPreChatEnabled: $isOnlyHiddenPreChatEnabled"
                )
                // A loaded configuration that reports false opens the session-start pre-chat;
                // true, or a null from an unloaded configuration, marks the session submitted
                // without navigating.
                when (isOnlyHiddenPreChatEnabled) {
                        false -> navigator(ChatFeedDestination.PreChat(ChatFeedDestination.PreChat.PreChatMode.SessionStart))
                        else -> setSessionState(SessionState.Submitted)
                }
        }

        fun markEntryRead(entry: FeedEntry.EntryBase) {
                // Only read-tracking or plain message entries from a non-local sender that are not
                // yet read trigger a repository call; the log below runs for every entry.
                if ((entry is FeedEntry.EntryBase.ReadTrackingEntry
                                || entry is FeedEntry.EntryBase.PlainEntry)
                        && entry.status != ConversationEntryStatus.Read
                        && !entry.sender.isLocal
                        && entry.payload is EntryPayload.MessagePayload
                ) {
                        viewModelScope.launch {
                                conversationRepository.markRead(entry)
                        }
                }
                LOGTAG.log(Level.INFO, "Read Entry: ${entry.entryId} - ${entry.entryType}")
        }

        fun retryEntry(entry: FeedEntry?, isPreChatMessage: Boolean) = viewModelScope.launch {
                (entry as? FeedEntry.EntryBase.ReadTrackingEntry)?.apply {
                        // Entries that are not read-tracking do nothing. Non-pre-chat entries are
                        // resent directly; pre-chat entries need a loaded configuration, and
                        // without one the result is null and the latest entry stays as it was.
                        val result = when {
                                (!isPreChatMessage) -> {
                                        conversationRepository.resolveSession().sendEntry(
                                                this
                                        )
                                }

                                else -> {
                                        (remoteConfigFlow.value as? Result.Success<RemoteConfiguration>)
                                                ?.data
                                                ?.let {
                                                        conversationRepository.resolveSession().sendEntry(
                                                                this,
                                                                remoteConfig = it
                                                        )
                                                }
                                }
                        }
                        result?.apply {
                                updateLatestEntry(this)
                        }
                }
        }.also {
                // also runs right after launch returns, so this logs before the send has finished.
                LOGTAG.log(Level.INFO, "Retry Entry: $entry")
        }

        fun sendAttachments(context: Context, uriList: List<Any>) = viewModelScope.launch {
                val result = conversationRepository.resolveSession()
                        .uploadAttachments(context, uriList)
                // The upload yields a list of per-file results; the newest successful one becomes
                // the latest entry.
                result.getData<List<Result<ConversationEntry>>>()?.apply {
                        updateLatestFromList(this)
                }
        }.also {
                LOGTAG.log(Level.INFO, "Send Attachments: $uriList")
        }

        fun sendMessage(message: String) = viewModelScope.launch {
                when {
                        // Blank or whitespace-only text sends nothing, though the message is still
                        // logged.
                        message.isNotBlank() -> {
                                val result = conversationRepository.resolveSession()
                                        .sendText(message)
                                updateLatestEntry(result)
                        }
                }
        }.also {
                LOGTAG.log(Level.INFO, "Send Message: $message")
        }

        fun loadPreChat() = viewModelScope.launch {
                // Only clears the stored conversation; the returned job completes when clearing
                // ends.
                conversationRepository.clearConversation()
        }

        fun startStream() {
                // Passing viewModelScope ties the stream's lifetime to this model; stopStream
                // stops it earlier.
                conversationStreamer.start(
                        scope = viewModelScope
                )
                LOGTAG.log(Level.INFO, "Start Stream")
        }
}
