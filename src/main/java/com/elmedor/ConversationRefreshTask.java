/*
 * Refreshes conversations once the socket connection allows it. execute wraps runRefresh in a
 * RunWhenConnectedTask. runRefresh fetches conversations for conversationId and, on success,
 * passes the list to refreshConversations. Each conversation the conversations manager does not
 * report as already refreshed is marked refreshing and then handed to a
 * ClosedConversationRefresher. Conversations that are already refreshed are only logged.
 */
package com.elmedor;

import java.util.Iterator;
import java.util.List;

public class ConversationRefreshTask extends BaseTask {

    private final Session client;

    public ConversationRefreshTask(Session client) {
        this.client = client;
    }

    private void refreshConversations(List conversations) {
        // One refresher is created per call and shared by every conversation in the list.
        ClosedConversationRefresher closedConversationRefresher = new ClosedConversationRefresher(this.client);
        // A null or empty list logs and returns before any conversation is marked or refreshed.
        if (conversations == null || conversations.size() == 0) {
            EvdeDexLogger.INSTANCE.logDebug("RefreshNotUpdatedConversationsTask", "All conversation are up to date.");
            return;
        }
        Iterator it = conversations.iterator();
        while (it.hasNext()) {
            Conversation2 conversation = (Conversation2) it.next();
            if (this.client.conversationsManager.isAlreadyRefreshed(conversation.getId())) {
                EvdeDexLogger.INSTANCE.logDebug("RefreshNotUpdatedConversationsTask", "Conversation is already been refreshed: " + conversation.getId());
            } else {
                EvdeDexLogger.INSTANCE.logDebug("RefreshNotUpdatedConversationsTask", "refreshing conversation : " + conversation.getId());
                String id = conversation.getId();
                // The conversation is marked refreshing before the refresher is called, so the
                // manager records the id even if that call fails.
                this.client.conversationsManager.markRefreshing(id, 0);
                closedConversationRefresher.refreshConversation(conversation);
            }
        }
        EvdeDexLogger.INSTANCE.logDebug("RefreshNotUpdatedConversationsTask", "finished refreshing " + conversations.size() + " conversations");
    }

    private void runRefresh() {
        EvdeDexLogger.INSTANCE.logDebug("RefreshNotUpdatedConversationsTask", "run RefreshNotUpdatedConversationsTask");
        this.client.conversationsManager.fetchConversations(this.conversationId).onSuccess(result -> refreshConversations((List) result)).execute();
        // markCompleted runs after the fetch chain's execute returns, whether or not the success
        // callback ran.
        this.client.conversationsManager.markCompleted(this.conversationId);
    }

    @Override
    public void execute() {
        new RunWhenConnectedTask(this.client.socketConnection, this.conversationId, () -> runRefresh()).execute();
        // The connection-gated task is started first, then the inherited executor is run.
        this.executor.run();
    }
}
