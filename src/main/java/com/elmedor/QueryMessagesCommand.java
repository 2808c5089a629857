/*
 * Command that asks the dialogs manager to query messages for one conversation with the stored
 * query token. It reports back to the optional listener, sending completion on success and a
 * QUERY_MESSAGES failure on error.
 */
package com.elmedor;

import java.util.ArrayList;

public class QueryMessagesCommand extends MessagingCommand {
    public QueryMessagesCommand(Session messagingManager, String conversationId, String messageId, String queryToken, boolean silent) {
        super(messagingManager, conversationId, messageId, queryToken, silent);
    }

    @Override
    public void execute() {
        // An empty new list and true go along with the conversation id and token, and the callback
        // below receives the outcome.
        manager.dialogsManager.queryMessages(conversationId, new ArrayList<>(), true, queryToken, new DownloadCallback() {
            public void handleSuccess(CsatSurvey result) {
                if (listener != null) {
                    listener.onCompleted();
                }
            }

            public void handleError(Exception error) {
                if (listener != null) {
                    // The original error is not passed on; the listener gets a new exception with
                    // a fixed message.
                    listener.onFailed(CommandType.QUERY_MESSAGES, new Exception("unexpected QueryMessages"));
                }
            }

            @Override
            public void onError(Throwable error) {
                handleError((Exception) error);
            }

            @Override
            public void onSuccess(Object result) {
                handleSuccess((CsatSurvey) result);
            }
        });
    }
}
