/*
 * Relays chat events to one replaceable ChatEventListener and, for most events, also to
 * ChatBroadcaster as broadcasts that use the application context. Most on* callbacks wrap their
 * arguments in a Runnable, posted through either InfraManager's postOnMainThread or its
 * application handler, and the matching private handle* method later calls the delegate and then
 * the broadcaster. onChatPrepared, onConversationEnded, onMessageReceived and onMessageSent
 * instead call the delegate directly on the caller's thread and send no broadcast. The only
 * mutable state is the delegate field, which is read when each posted Runnable runs rather than
 * when the event arrives.
 */
package com.elmedor;

import com.evdedex.api.sdk.LPConversationData;
import com.evdedex.messaging.model.AgentData;

public class ChatDelegate implements ChatEventListener {
    /**
     * Starts as a NoOpListener, so events that arrive before setDelegate still have a target and
     * no handler needs a null check.
     */
    private ChatEventListener delegate = new ChatEventListener.NoOpListener();

    /**
     * Package-private, so only code in com.elmedor can create the relay.
     */
    ChatDelegate() {
    }

    /**
     * The parameter is final so that the anonymous Runnable can capture it, and every posted
     * callback below follows the same pattern. The delegate and broadcast work happens inside the
     * posted Runnable, so callers should not assume it has run when this method returns.
     */
    @Override
    public void onAgentDataReceived(final AgentData agentData) {
        InfraManager.instance.postOnMainThread(new Runnable() { 
            public final void run() {
                handleAgentDataReceived(agentData);
            }
        });
    }

    @Override
    public void onAgentDataUpdated(final AgentData agentData) {
        InfraManager.instance.postOnMainThread(new Runnable() { 
            public final void run() {
                handleAgentDataUpdated(agentData);
            }
        });
    }

    @Override
    public void onAgentTypingChanged(final boolean isTyping) {
        InfraManager.instance.postOnMainThread(new Runnable() { 
            public final void run() {
                handleAgentTypingChanged(isTyping);
            }
        });
    }

    @Override
    public void onAgentStatusChanged(final boolean isOnline) {
        InfraManager.instance.postOnMainThread(new Runnable() { 
            public final void run() {
                handleOnlineStatusChanged(isOnline);
            }
        });
    }

    @Override
    public void onBusyChanged() {
        InfraManager.instance.postOnMainThread(new Runnable() { 
            public final void run() {
                handleBusyChanged();
            }
        });
    }

    @Override
    public void onChatEnded() {
        InfraManager.instance.postOnMainThread(new Runnable() { 
            public final void run() {
                handleChatEnded();
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread and sends no broadcast. The delegate also receives
     * onChatPrepared from handleConversationStarted.
     */
    @Override
    public void onChatPrepared() {
        delegate.onChatPrepared();
    }

    @Override
    public void onConnectionRestored() {
        InfraManager.instance.postOnMainThread(new Runnable() { 
            public final void run() {
                handleConnectionRestored();
            }
        });
    }

    /**
     * The delegate runs before the broadcast, so an exception thrown by the delegate stops the
     * broadcast for that event. Every handle* method keeps this order.
     */
    private void handleAgentDataReceived(AgentData agentData) {
        this.delegate.onAgentDataReceived(agentData);
        ChatBroadcaster.sendAgentDataReceived(InfraManager.instance.getApplicationContext(), agentData);
    }

    private void handleAgentDataUpdated(AgentData agentData) {
        this.delegate.onAgentDataUpdated(agentData);
        ChatBroadcaster.sendAgentDataUpdated(InfraManager.instance.getApplicationContext(), agentData);
    }

    private void handleAgentTypingChanged(boolean isTyping) {
        this.delegate.onAgentTypingChanged(isTyping);
        ChatBroadcaster.sendAgentTypingChanged(InfraManager.instance.getApplicationContext(), isTyping);
    }

    private void handleOnlineStatusChanged(boolean isOnline) {
        this.delegate.onAgentStatusChanged(isOnline);
        ChatBroadcaster.sendOnlineStatusChanged(InfraManager.instance.getApplicationContext(), isOnline);
    }

    private void handleChatEnded() {
        this.delegate.onChatEnded();
        ChatBroadcaster.sendChatEnded(InfraManager.instance.getApplicationContext());
    }

    private void handleConnectionRestored() {
        this.delegate.onConnectionRestored();
        ChatBroadcaster.sendConnectionRestored(InfraManager.instance.getApplicationContext());
    }

    @Override
    public void onQueueUpdated() {
        InfraManager.instance.postOnMainThread(new Runnable() { 
            public final void run() {
                handleQueueUpdated();
            }
        });
    }

    private void handleQueueUpdated() {
        this.delegate.onQueueUpdated();
        ChatBroadcaster.sendQueueUpdated(InfraManager.instance.getApplicationContext());
    }

    private void handleBusyChanged() {
        this.delegate.onBusyChanged();
        ChatBroadcaster.sendBusyChanged(InfraManager.instance.getApplicationContext());
    }

    /**
     * Posted through postOnMainThread, whereas onConversationUpdated goes through the application
     * handler.
     */
    @Override
    public void onConversationStarted(final LPConversationData conversationData) {
        InfraManager.instance.postOnMainThread(new Runnable() { 
            public final void run() {
                handleConversationStarted(conversationData);
            }
        });
    }

    /**
     * Forwarded at once without a broadcast. handleConversationUpdated also raises
     * onConversationEnded on the delegate, but from its posted Runnable.
     */
    @Override
    public void onConversationEnded() {
        this.delegate.onConversationEnded();
    }

    /**
     * Raises three delegate events in order before the single broadcast: onChatPrepared, then
     * onMessageReceived with the result of conversationData.a(), then onConversationStarted.
     * conversationData must be non-null, or the a() call throws before any broadcast.
     */
    private void handleConversationStarted(LPConversationData conversationData) {
        this.delegate.onChatPrepared();
        this.delegate.onMessageReceived(conversationData.a());
        this.delegate.onConversationStarted(conversationData);
        ChatBroadcaster.sendConversationStarted(InfraManager.instance.getApplicationContext(), conversationData);
    }

    /**
     * Posts through the application handler's post rather than postOnMainThread, as
     * onAttachmentReceived and onActionReceived also do.
     */
    @Override
    public void onConversationUpdated(final LPConversationData conversationData) {
        InfraManager.instance.getApplicationHandler().post(new Runnable() { 
            public final void run() {
                handleConversationUpdated(conversationData);
            }
        });
    }

    /**
     * Calls the delegate's onConversationEnded before onConversationUpdated, so a listener
     * receives both calls, in that order, for each update.
     */
    private void handleConversationUpdated(LPConversationData conversationData) {
        this.delegate.onConversationEnded();
        this.delegate.onConversationUpdated(conversationData);
        ChatBroadcaster.sendConversationUpdated(InfraManager.instance.getApplicationContext(), conversationData);
    }

    @Override
    public void onErrorReported(final String method, final int errorCode) {
        InfraManager.instance.postOnMainThread(new Runnable() { 
            public final void run() {
                handleErrorReported(method, errorCode);
            }
        });
    }

    /**
     * Passes the method name to the delegate's onMessageSent before onErrorReported, so a listener
     * receives two calls for each reported error. The broadcast carries both the method name and
     * errorCode.
     */
    private void handleErrorReported(String method, int errorCode) {
        this.delegate.onMessageSent(method);
        this.delegate.onErrorReported(method, errorCode);
        ChatBroadcaster.sendErrorReported(InfraManager.instance.getApplicationContext(), method, errorCode);
    }

    @Override
    public void onMessagesCleared() {
        InfraManager.instance.postOnMainThread(new Runnable() { 
            public final void run() {
                handleMessagesCleared();
            }
        });
    }

    private void handleMessagesCleared() {
        this.delegate.onMessagesCleared();
        ChatBroadcaster.sendMessagesCleared(InfraManager.instance.getApplicationContext());
    }

    /**
     * Forwarded synchronously on whatever thread delivers the message, with no broadcast.
     */
    @Override
    public void onMessageReceived(final CloseReason message) {
        this.delegate.onMessageReceived(message);
    }

    @Override
    public void onMessageSent(String message) {
        this.delegate.onMessageSent(message);
    }

    @Override
    public void onMessagesLoaded() {
        InfraManager.instance.postOnMainThread(new Runnable() { 
            public final void run() {
                handleMessagesLoaded();
            }
        });
    }

    private void handleMessagesLoaded() {
        this.delegate.onMessagesLoaded();
        ChatBroadcaster.sendMessagesLoaded(InfraManager.instance.getApplicationContext());
    }

    @Override
    public void onPollingStateChanged(final boolean isPolling) {
        InfraManager.instance.postOnMainThread(new Runnable() { 
            public final void run() {
                handlePollingStateChanged(isPolling);
            }
        });
    }

    private void handlePollingStateChanged(boolean isPolling) {
        this.delegate.onPollingStateChanged(isPolling);
        ChatBroadcaster.sendPollingStateChanged(InfraManager.instance.getApplicationContext(), isPolling);
    }

    @Override
    public void onProfileUpdated(final String identity) {
        InfraManager.instance.postOnMainThread(new Runnable() { 
            public final void run() {
                handleProfileUpdated(identity);
            }
        });
    }

    private void handleProfileUpdated(String identity) {
        this.delegate.onProfileUpdated(identity);
        ChatBroadcaster.sendProfileUpdated(InfraManager.instance.getApplicationContext(), identity);
    }

    @Override
    public void onTokenExpired() {
        InfraManager.instance.postOnMainThread(new Runnable() { 
            public final void run() {
                handleTokenExpired();
            }
        });
    }

    private void handleTokenExpired() {
        this.delegate.onTokenExpired();
        ChatBroadcaster.sendTokenExpired(InfraManager.instance.getApplicationContext());
    }

    @Override
    public void onTimeout() {
        InfraManager.instance.postOnMainThread(new Runnable() { 
            public final void run() {
                handleTimeout();
            }
        });
    }

    private void handleTimeout() {
        this.delegate.onTimeout();
        ChatBroadcaster.sendTimeout(InfraManager.instance.getApplicationContext());
    }

    @Override
    public void onRequestReceived(final PermissionType requestType) {
        InfraManager.instance.postOnMainThread(new Runnable() { 
            public final void run() {
                handleRequestReceived(requestType);
            }
        });
    }

    private void handleRequestReceived(PermissionType requestType) {
        this.delegate.onRequestReceived(requestType);
        ChatBroadcaster.sendRequestReceived(InfraManager.instance.getApplicationContext(), requestType);
    }

    @Override
    public void onRequestStatusChanged(final PermissionType requestType, final boolean wasAllowed) {
        InfraManager.instance.postOnMainThread(new Runnable() { 
            public final void run() {
                handleRequestStatusChanged(requestType, wasAllowed);
            }
        });
    }

    private void handleRequestStatusChanged(PermissionType requestType, boolean wasAllowed) {
        this.delegate.onRequestStatusChanged(requestType, wasAllowed);
        ChatBroadcaster.sendRequestStatusChanged(InfraManager.instance.getApplicationContext(), requestType, wasAllowed);
    }

    /**
     * Attachment and action events both post through the application handler, and each broadcasts
     * the item together with its id.
     */
    @Override
    public void onAttachmentReceived(final ChatAttachment chatAttachment, final String attachmentId) {
        InfraManager.instance.getApplicationHandler().post(new Runnable() { 
            public final void run() {
                handleAttachmentReceived(chatAttachment, attachmentId);
            }
        });
    }

    @Override
    public void onActionReceived(final ChatAction chatAction, final String actionId) {
        InfraManager.instance.getApplicationHandler().post(new Runnable() { 
            public final void run() {
                handleActionReceived(chatAction, actionId);
            }
        });
    }

    private void handleAttachmentReceived(ChatAttachment chatAttachment, String attachmentId) {
        this.delegate.onAttachmentReceived(chatAttachment, attachmentId);
        ChatBroadcaster.sendAttachmentReceived(InfraManager.instance.getApplicationContext(), chatAttachment, attachmentId);
    }

    private void handleActionReceived(ChatAction chatAction, String actionId) {
        this.delegate.onActionReceived(chatAction, actionId);
        ChatBroadcaster.sendActionReceived(InfraManager.instance.getApplicationContext(), chatAction, actionId);
    }

    /**
     * Replaces the target for later events, including events already posted but not yet run. The
     * argument must be non-null, because the handlers dereference the field without a check.
     */
    public void setDelegate(ChatEventListener delegate) {
        this.delegate = delegate;
    }
}
