// Stand-in for the messaging SDK's event broadcaster (the SDK is served by no registry): each
// conversation event goes out as an in-app (local) broadcast, its values as extras.
package com.elmedor;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.evdedex.api.sdk.LPConversationData;
import com.evdedex.messaging.model.AgentData;

public final class ChatBroadcaster {
    public static final String PREFIX = "com.elmedor.chat.";
    public static final String EXTRA_AGENT_ID = "agentId";
    public static final String EXTRA_AGENT_NAME = "agentName";
    public static final String EXTRA_AGENT_AVATAR = "agentAvatarUrl";
    public static final String EXTRA_VALUE = "value";
    public static final String EXTRA_CONVERSATION_ID = "conversationId";
    public static final String EXTRA_METHOD = "method";
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final String EXTRA_ID = "id";

    private ChatBroadcaster() {
    }

    private static void send(Context context, String event, Intent extras) {
        extras.setAction(PREFIX + event);
        LocalBroadcastManager.getInstance(context).sendBroadcast(extras);
    }

    private static Intent agent(AgentData agentData) {
        Intent intent = new Intent();
        if (agentData != null) {
            intent.putExtra(EXTRA_AGENT_ID, agentData.a).putExtra(EXTRA_AGENT_NAME, agentData.b).putExtra(EXTRA_AGENT_AVATAR, agentData.c);
        }
        return intent;
    }

    private static Intent conversation(LPConversationData data) {
        return new Intent().putExtra(EXTRA_CONVERSATION_ID, data != null ? data.b() : null);
    }

    public static void sendAgentDataReceived(Context context, AgentData agentData) {
        send(context, "AGENT_DATA_RECEIVED", agent(agentData));
    }

    public static void sendAgentDataUpdated(Context context, AgentData agentData) {
        send(context, "AGENT_DATA_UPDATED", agent(agentData));
    }

    public static void sendAgentTypingChanged(Context context, boolean isTyping) {
        send(context, "AGENT_TYPING", new Intent().putExtra(EXTRA_VALUE, isTyping));
    }

    public static void sendOnlineStatusChanged(Context context, boolean isOnline) {
        send(context, "AGENT_ONLINE", new Intent().putExtra(EXTRA_VALUE, isOnline));
    }

    public static void sendChatEnded(Context context) {
        send(context, "CHAT_ENDED", new Intent());
    }

    public static void sendConnectionRestored(Context context) {
        send(context, "CONNECTION_RESTORED", new Intent());
    }

    public static void sendQueueUpdated(Context context) {
        send(context, "QUEUE_UPDATED", new Intent());
    }

    public static void sendBusyChanged(Context context) {
        send(context, "BUSY_CHANGED", new Intent());
    }

    public static void sendConversationStarted(Context context, LPConversationData data) {
        send(context, "CONVERSATION_STARTED", conversation(data));
    }

    public static void sendConversationUpdated(Context context, LPConversationData data) {
        send(context, "CONVERSATION_UPDATED", conversation(data));
    }

    public static void sendErrorReported(Context context, String method, int errorCode) {
        send(context, "ERROR", new Intent().putExtra(EXTRA_METHOD, method).putExtra(EXTRA_ERROR_CODE, errorCode));
    }

    public static void sendMessagesCleared(Context context) {
        send(context, "MESSAGES_CLEARED", new Intent());
    }

    public static void sendMessagesLoaded(Context context) {
        send(context, "MESSAGES_LOADED", new Intent());
    }

    public static void sendPollingStateChanged(Context context, boolean isPolling) {
        send(context, "POLLING", new Intent().putExtra(EXTRA_VALUE, isPolling));
    }

    public static void sendProfileUpdated(Context context, String identity) {
        send(context, "PROFILE_UPDATED", new Intent().putExtra(EXTRA_VALUE, identity));
    }

    public static void sendTokenExpired(Context context) {
        send(context, "TOKEN_EXPIRED", new Intent());
    }

    public static void sendTimeout(Context context) {
        send(context, "TIMEOUT", new Intent());
    }

    public static void sendRequestReceived(Context context, PermissionType requestType) {
        send(context, "REQUEST_RECEIVED", new Intent().putExtra(EXTRA_VALUE, String.valueOf(requestType)));
    }

    public static void sendRequestStatusChanged(Context context, PermissionType requestType, boolean wasAllowed) {
        send(context, "REQUEST_STATUS", new Intent().putExtra(EXTRA_VALUE, String.valueOf(requestType)).putExtra("allowed", wasAllowed));
    }

    public static void sendAttachmentReceived(Context context, ChatAttachment attachment, String attachmentId) {
        send(context, "ATTACHMENT_RECEIVED", new Intent().putExtra(EXTRA_ID, attachmentId));
    }

    public static void sendActionReceived(Context context, ChatAction action, String actionId) {
        send(context, "ACTION_RECEIVED", new Intent().putExtra(EXTRA_ID, actionId));
    }
}
