// Stand-in for the messaging SDK's conversation event callback (the SDK is served by no
// registry): what the SDK reports about the agent, the conversation and its requests.
package com.elmedor;

import com.evdedex.api.sdk.LPConversationData;
import com.evdedex.messaging.model.AgentData;

public interface ChatEventListener {
    void onAgentDataReceived(AgentData agentData);

    void onAgentDataUpdated(AgentData agentData);

    void onAgentTypingChanged(boolean isTyping);

    void onAgentStatusChanged(boolean isOnline);

    void onBusyChanged();

    void onChatEnded();

    void onChatPrepared();

    void onConnectionRestored();

    void onQueueUpdated();

    void onConversationStarted(LPConversationData conversationData);

    void onConversationEnded();

    void onConversationUpdated(LPConversationData conversationData);

    void onErrorReported(String method, int errorCode);

    /** A connection or authentication failure of the conversation (reported by the chat SDK). */
    default void onError(ErrorType errorReason, String message) {
    }

    void onMessagesCleared();

    void onMessageReceived(CloseReason message);

    void onMessageSent(String message);

    void onMessagesLoaded();

    void onPollingStateChanged(boolean isPolling);

    void onProfileUpdated(String identity);

    void onTokenExpired();

    void onTimeout();

    void onRequestReceived(PermissionType requestType);

    void onRequestStatusChanged(PermissionType requestType, boolean wasAllowed);

    void onAttachmentReceived(ChatAttachment chatAttachment, String attachmentId);

    void onActionReceived(ChatAction chatAction, String actionId);

    /** Ignores every event; extend it to handle only some. */
    class Adapter implements ChatEventListener {
        @Override
        public void onAgentDataReceived(AgentData agentData) {
        }

        @Override
        public void onAgentDataUpdated(AgentData agentData) {
        }

        @Override
        public void onAgentTypingChanged(boolean isTyping) {
        }

        @Override
        public void onAgentStatusChanged(boolean isOnline) {
        }

        @Override
        public void onBusyChanged() {
        }

        @Override
        public void onChatEnded() {
        }

        @Override
        public void onChatPrepared() {
        }

        @Override
        public void onConnectionRestored() {
        }

        @Override
        public void onQueueUpdated() {
        }

        @Override
        public void onConversationStarted(LPConversationData conversationData) {
        }

        @Override
        public void onConversationEnded() {
        }

        @Override
        public void onConversationUpdated(LPConversationData conversationData) {
        }

        @Override
        public void onErrorReported(String method, int errorCode) {
        }

        @Override
        public void onMessagesCleared() {
        }

        @Override
        public void onMessageReceived(CloseReason message) {
        }

        @Override
        public void onMessageSent(String message) {
        }

        @Override
        public void onMessagesLoaded() {
        }

        @Override
        public void onPollingStateChanged(boolean isPolling) {
        }

        @Override
        public void onProfileUpdated(String identity) {
        }

        @Override
        public void onTokenExpired() {
        }

        @Override
        public void onTimeout() {
        }

        @Override
        public void onRequestReceived(PermissionType requestType) {
        }

        @Override
        public void onRequestStatusChanged(PermissionType requestType, boolean wasAllowed) {
        }

        @Override
        public void onAttachmentReceived(ChatAttachment chatAttachment, String attachmentId) {
        }

        @Override
        public void onActionReceived(ChatAction chatAction, String actionId) {
        }
    }

    /** The listener in place before any is set: drops every event. */
    final class NoOpListener extends Adapter {
    }
}
