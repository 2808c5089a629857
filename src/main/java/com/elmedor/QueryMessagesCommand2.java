/*
 * Asks the messages controller for the messages of one dialog from a given sequence onward. It
 * then waits for a broadcast whose action is the action prefix followed by the dialog id. attach
 * registers the listener before execute sends the query. The first event unregisters the listener
 * and reports success or error to the callback on the database executor.
 */
package com.elmedor;

import android.content.Context;
import android.content.Intent;

public class QueryMessagesCommand2 extends MessagingCommand {

    private int sequence;
    private BroadcastListener listenerRegistration;

    public QueryMessagesCommand2(Session messagingSession, String applicationId, String messageId, String chatId, int sequence, boolean forcedPooling) {
        super(messagingSession, applicationId, messageId, chatId, forcedPooling);

        this.sequence = sequence;
    }

    private void stopListening() {
        // Despite its name, this only reports success. The listener is already unregistered in
        // onMessageEvent.
        callback.onSuccess();
    }

    private void reportError(Intent intent) {
        String errMsg = intent.getStringExtra(MessageEventKeys.getErrorMessageExtraKey());
        callback.onError(MessagingErrorType.QUERY_MESSAGES, new Exception(errMsg));
    }

    @Override
    public void attach(CommandObserver observer) {
        super.attach(observer);

        // The listener is built once and reused, so attaching again registers the same receiver
        // again.
        if (this.listenerRegistration == null) {
            this.listenerRegistration = new BroadcastListener.Builder()
                    .addAction(MessageEventKeys.Companion.getActionPrefix() + this.dialogId)
                    .build((context, intent) -> onMessageEvent(context, intent));
        }
        this.listenerRegistration.register();
    }

    @Override
    public void execute() {
        EvdeDexLogger.INSTANCE.logDebug("QueryMessagesUMSCommand", "Sending query messages from sequence " + this.sequence);
        this.messagingSession.getMessagesController().queryMessages(this.messagingSession, this.applicationId, this.conversationId, this.dialogId, this.sequence, this.forcedPooling);
    }

    private void onMessageEvent(Context context, Intent intent) {
        // The listener is unregistered first, so the command handles only one event.
        this.listenerRegistration.unregister();

        EvdeDexLogger.INSTANCE.logDebug("QueryMessagesUMSCommand", "Got Message Event notification for dialog id: " + this.dialogId + " conversation ID: " + this.conversationId + ". Sending callback finished successfully");

        // A missing success extra defaults to false, so it is reported as an error using the
        // error-message extra.
        if (intent.getBooleanExtra(MessageEventKeys.Companion.getSuccessExtraKey(), false)) {
            DataBaseExecutor.execute(() -> QueryMessagesCommand2.this.stopListening());
        } else {
            DataBaseExecutor.execute(() -> QueryMessagesCommand2.this.reportError(intent));
        }
    }
}
