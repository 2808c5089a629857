/*
 * Stores a consumer message and routes it according to whether the message sender is enabled, the
 * chat's conversation status and the state of the active dialog. execute picks one path: an
 * offline save through the sender's operation, a new temporary conversation (optionally carrying
 * welcome-message metadata), resolving a conversation that has no dialog, or a save-and-send into
 * the active dialog. A save-and-send records the message id as pending on success and then calls
 * sendIfDialogOpen, which publishes the event or passes it to the dialog's handler. The fields
 * eventId, conversationId and metadata are shared state, so formMetadata must run before a save
 * for its metadata to be attached.
 */
package com.elmedor;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendMessageCommand implements Executable {
    protected final Session session;
    /**
     * Set to a fresh random id by each save method just before createMessage reads it, and reused
     * by later events for the same message; it stays null until a save runs.
     */
    protected String eventId;
    /**
     * Filled from the data store at the start of execute; createMessage copies it into every
     * message, so a message built before execute gets null.
     */
    protected String conversationId;
    protected String chatId;
    protected String ownerId;
    protected Consumer consumer;
    /**
     * Optional; formMetadata may append the welcome JSON to its array or create it when absent,
     * and every later save serialises the array into the message.
     */
    protected Metadata metadata;

    public SendMessageCommand(Session session, String chatId, String ownerId, Consumer consumer) {
        this.session = session;
        this.ownerId = ownerId;
        this.chatId = chatId;
        this.consumer = consumer;
    }
    public SendMessageCommand(Session session, String chatId, String ownerId, Consumer consumer, Metadata metadata) {
        this(session, chatId, ownerId, consumer);
        this.metadata = metadata;
    }

    /**
     * Uses placeholder conversation and dialog ids and a null timestamp, so createConversation
     * leaves the event's own timestamp untouched.
     */
    private ConversationEvent createTempConversation() {
        return createConversation("TEMP_CONVERSATION", "TEMP_DIALOG", null);
    }
    private void onSendConfirmed(Message2 message) {
        trackPendingEvent(message);
    }
    /**
     * The Long from the save chain is not used; an OFFLINE message is never delivered here, while
     * any other state goes on to sendIfDialogOpen.
     */
    private void onMessageSent(Message2 message, Long aLong) {
        EvdeDexLogger.INSTANCE.logInfo("SendMessageCommand", "Send message, time: " + message.getTimestamp());
        if (message.getState() != Message2.MessageState.OFFLINE) {
            sendIfDialogOpen();
        }
    }

    /**
     * A null dialog falls back to OFFLINE_DIALOG. A counter of -1 adds welcome metadata once and
     * moves the counter to 0, so later offline messages in the same dialog skip it.
     */
    private void sendOfflineMessage(Dialog2 dialog) {
        String destinationId = "OFFLINE_DIALOG";
        if (dialog != null) {
            destinationId = dialog.getId();
            if (dialog.getCounter() == -1) {
                EvdeDexLogger.INSTANCE.logDebug("SendMessageCommand", "Adding metadata for offline message.");
                formMetadata(ownerId);
                dialog.setCounter(dialog.getCounter() + 1);
            }
        }
        saveMessageWithoutSending(destinationId, consumer, Message2.MessageState.OFFLINE);
    }

    /**
     * The temporary conversation event is posted before the message is saved, and the message goes
     * to TEMP_DIALOG as PENDING, so it is tracked and later handed to sendIfDialogOpen.
     */
    private void sendOnNewConversation() {
        postConversationEvent(registerTempConversation());
        saveAndSendMessage("TEMP_DIALOG", consumer, Message2.MessageState.PENDING);

        EvdeDexLogger.INSTANCE.logDebug("SendMessageCommand", "sendOnNewConversation: " +
                EvdeDexLogger.INSTANCE.maskSensitive(consumer));
    }

    @Override
    public void execute() {
        EvdeDexLogger.INSTANCE.logDebug("SendMessageCommand", "execute");
        Dialog2 dialog = session.dialogsManager.getActiveDialog();
        Conversation2 conversation = session.conversationsManager.getConversation(chatId);
        conversationId = session.dataStore.getConversationId(this.chatId);
        Availability messageSender = session.getMessageSender();
        final PendingStore pendingStore = session.formsController.getPendingStore();

        // isReady is always true here, so this branch depends only on the sender being enabled and
        // not busy; the operation's result is cast to Dialog2 and may be null.
        if (messageSender.isEnabled() && isReady() && !messageSender.isBusy()) {
            Operation operation = messageSender.getOperation();
            operation.then(given -> sendOfflineMessage((Dialog2) given));
            operation.start();

        } else if (conversation == null || conversation.getStatus() == ConversationStatus.CLOSE ||
                conversation.getStatus() == ConversationStatus.LOCKED) { //fresh state / after a closed conversation
            // When the owner already has pending ids, the message is only stored offline, and no
            // conversation is opened and no welcome metadata is formed.
            if (messageSender.isEnabled() && pendingStore.hasPending(ownerId)) {
                saveMessageWithoutSending("OFFLINE_DIALOG", consumer, Message2.MessageState.OFFLINE);
            } else {
                // Runs before sendOnNewConversation so that any welcome metadata is in place when
                // the message is created.
                formMetadata(ownerId);
                sendOnNewConversation();
            }
        } else {
            // Reached when the conversation is open but no dialog is active.
            if (dialog == null) {
                EvdeDexLogger.INSTANCE.logWarning("SendMessageCommand", "'Zombie Conversation' " +
                        "state occurred (One conversation is open without open dialogs) while the consumer is trying" +
                        " to send a message! Closing this conversation and open a new one....");

                final ConversationResolver conversationResolver = new ConversationResolver(session.conversationsManager, chatId, session.brandManager.getBrand(ownerId));
                // Both outcomes lead to a new conversation: onSuccess casts the result and calls
                // onResolved, which ignores the id, and onError logs and continues anyway.
                conversationResolver.resolve(new ResolveCallback() {
                    public void onResolved(String conversationId) {
                        sendOnNewConversation();
                    }

                    @Override
                    public void onError(Throwable error) {
                        EvdeDexLogger.INSTANCE.logErrorDetailed("SendMessageCommand", LogErrorCode.ERR_000000A7,"Failed to resolve conversation before creating a new one, continuing with creating anyway",
                                error);
                        sendOnNewConversation();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onResolved((String) o);
                    }
                });
                // Runs after the callback is registered, so the outcome always reaches it.
                conversationResolver.execute();
            } else {
                EvdeDexLogger.INSTANCE.logDebug("SendMessageCommand", "Send message - activeDialog = " + dialog.getId() + ", " + dialog.getState());
                // States not listed do nothing. CLOSE starts a new conversation without calling
                // formMetadata, unlike the closed-conversation branch above.
                switch (dialog.getState()) {
                    case OPEN:
                    case PENDING:
                    case QUEUED:
                        if (messageSender.isEnabled() && pendingStore.hasPending(ownerId)) {
                            saveMessageWithoutSending("OFFLINE_DIALOG", consumer, Message2.MessageState.OFFLINE);
                            break;
                        }
                        saveAndSendMessage(dialog.getId(), consumer, Message2.MessageState.PENDING);
                        break;
                    case CLOSE:
                        sendOnNewConversation();
                }
            }
        }

    }

    /**
     * The save has no callbacks, so the message is neither tracked as pending nor published.
     */
    protected void saveMessageWithoutSending(String dialogId, Consumer consumer, Message2.MessageState state) {
        eventId = UuidGenerator.randomId();
        EvdeDexLogger.INSTANCE.logInfo("SendMessageCommand", "addMessageToDB without sending: mEventId = " + eventId + " dialog ID = " + dialogId);
        Message2 message = createMessage(dialogId, consumer, state);
        if (metadata != null && metadata.getArray() != null) {
            message.setMetadata(metadata.getArray().toString());
        }

        session.formsController.saveMessage(message, true).start();
        // A masked consumer also gets a companion SYSTEM_MASKED record stored as RECEIVED, with id
        // eventId plus "-mm" (eventId "abc" gives "abc-mm") and a timestamp one millisecond later,
        // so it sorts just after the original.
        if(this.consumer.isMasked()) {
            String mmEventId = eventId + "-mm";
            Message2 maskedMessage = new Message2(message.getConversationId(),
                    consumer.getName(),
                    message.getTimestamp() + 1,
                    message.getDialogId(),
                    mmEventId,
                    Message2.MessageType.SYSTEM_MASKED,
                    Message2.MessageState.RECEIVED,
                    -3,
                    ContentType.text_plain.getText(), MessageFlags.NONE);

            session.formsController.saveMessage(maskedMessage, true).start();
        }
    }

    protected void saveAndSendMessage(String dialogId, Consumer consumer, Message2.MessageState state) {
        eventId = UuidGenerator.randomId();
        EvdeDexLogger.INSTANCE.logInfo("SendMessageCommand", "addMessageToDBAndSend: mEventId = " + eventId + " dialog ID = " + dialogId);
        Message2 message = createMessage(dialogId, consumer, state);
        if (metadata != null && metadata.getArray() != null) {
            message.setMetadata(metadata.getArray().toString());
        }

            // onSuccess records the id as pending, then the then-step decides on delivery; start
            // must come last so both handlers are attached before the save runs.
            session.formsController.saveMessage(message, true)
                    .onSuccess(() -> onSendConfirmed(message))
                    .then(aLong -> onMessageSent(message, (Long) aLong))
                    .start();

        if(this.consumer.isMasked()) {
            String mmEventId = eventId + "-mm";
            Message2 maskedMessage = new Message2(message.getConversationId(),
                    consumer.getName(),
                    message.getTimestamp() + 1,
                    message.getDialogId(),
                    mmEventId,
                    Message2.MessageType.SYSTEM_MASKED,
                    Message2.MessageState.RECEIVED,
                    -3,
                    ContentType.text_plain.getText(), MessageFlags.NONE);
            session.formsController.saveMessage(maskedMessage, true).start();
        }
    }
    /**
     * Only PENDING or QUEUED messages with an enabled sender are recorded. The owner's set is
     * read, extended and written back, so a duplicate id leaves it unchanged.
     */
    protected void trackPendingEvent(Message2 message) {
        Message2.MessageState state = message.getState();
        Availability messageSender = session.getMessageSender();
        if (messageSender != null && messageSender.isEnabled() &&
                (state.equals(Message2.MessageState.PENDING) || state.equals(Message2.MessageState.QUEUED))) {
            final PendingStore pendingStore = session.formsController.getPendingStore();
            Set<String> pending = pendingStore.getPending(ownerId);

            pending.add(message.getId());
            pendingStore.setPending(ownerId, pending);
        }
    }

    protected boolean isReady() {
        return true;
    }

    /**
     * Adds the consumer's session id and the current metadata, which may be null, to the event.
     */
    protected MessageEvent createMessageEvent(final Session session, String eventId, String chatId, String ownerId, String dialogId, String conversationId) {
        MessageEvent messageEvent = new MessageEvent(session, eventId, chatId, ownerId, dialogId, conversationId);
        messageEvent.setSessionId(consumer.getSessionId());
        messageEvent.setMetadata(metadata);
        return messageEvent;
    }

    /**
     * The type follows two checks on the consumer: a masked consumer whose id has a link gives
     * CONSUMER_URL_MASKED, a masked one without a link gives CONSUMER_MASKED, and an unmasked one
     * gives CONSUMER_URL or CONSUMER in the same way.
     */
    protected Message2 createMessage(String destinationId, Consumer consumer, Message2.MessageState state) {
        Message2.MessageType messageType;
        if (consumer.isMasked()) {
            messageType = UrlUtils2.hasLink(consumer.getId()) ?
                    Message2.MessageType.CONSUMER_URL_MASKED : Message2.MessageType.CONSUMER_MASKED;
        } else {
            messageType = UrlUtils2.hasLink(consumer.getId()) ?
                    Message2.MessageType.CONSUMER_URL : Message2.MessageType.CONSUMER;
        }

        return new Message2(conversationId, consumer.getId(), System.currentTimeMillis(),
                destinationId, eventId, messageType, state, MessageFlags.NONE);
    }

    /**
     * The event id is saved with the conversations manager before the event is returned.
     */
    protected ConversationEvent createConversation(String conversationId, String dialogId, Long timestamp) {
        ConversationEvent convEvent = new ConversationEvent(session, chatId, ownerId, conversationId, dialogId);
        if (timestamp != null) convEvent.setTimestamp(timestamp);

        session.conversationsManager.saveEvent(convEvent.getEventId());
        return convEvent;
    }

     /**
      * Links the temporary event id to both the conversation and the dialog for this chat and
      * owner before the event is posted.
      */
     protected ConversationEvent registerTempConversation() {
        ConversationEvent convEvent = createTempConversation();
        session.conversationsManager.updateConversationEvent(chatId, ownerId, convEvent.getEventId());
        session.dialogsManager.updateDialogEvent(chatId, ownerId, convEvent.getEventId());
        return convEvent;
    }

    /**
     * Parses the stored welcome message as a JSON object and appends it to the metadata, or wraps
     * it in a new array. It then saves null so the welcome message is used only once. A parse
     * failure happens before any change, so only the error is logged and both metadata and the
     * stored message stay as they were.
     */
    protected void formMetadata(String ownerId){
        try {
            String welcomeMessage = session.getWelcomeMessageMetadata(ownerId);
            if(welcomeMessage != null && !welcomeMessage.isEmpty()){
                EvdeDexLogger.INSTANCE.logDebug("SendMessageCommand", "formMetadataOnNewConversation");
                JSONObject welcomeJson = new JSONObject(welcomeMessage);
                if(metadata != null && metadata.getArray() != null) {
                    metadata.getArray().put(welcomeJson);
                }
                else{
                    metadata = new Metadata(new JSONArray().put(welcomeJson));
                }
                session.saveWelcomeMessageMetadata(null, ownerId);
            }

        } catch (JSONException ex){
            EvdeDexLogger.INSTANCE.logErrorDetailed("SendMessageCommand", com.elmedor.LogErrorCode.ERR_0000016B, "Failed to form metadata of welcome message", ex);
        }
    }

    public String getEventId() {
        return eventId;
    }

    public void postConversationEvent(ConversationEvent conversationEvent) {
        EventBus.getInstance().post(conversationEvent);
    }

    /**
     * Posts the event on the bus first and then records a PUBLISH entry, using the event's
     * timestamp narrowed to int.
     */
    protected void publishMessage(String dialogId, MessageEvent messageEvent) {
        EventBus.getInstance().post(messageEvent);
        session.formsController.eventsTracker.track(EventsTracker.ChatEventType.PUBLISH,
                (int) messageEvent.getTimestamp(), ownerId, dialogId, eventId);
    }

    /**
     * Looks up the active dialog again at delivery time. An OPEN dialog gets the event on the bus,
     * PENDING or QUEUED gives it to the dialog's own event handler, and any other state, or no
     * dialog at all, only logs an error.
     */
    protected void sendIfDialogOpen() {
        Dialog2 dialog = session.dialogsManager.getActiveDialog();
        if (dialog != null) {
            EvdeDexLogger.INSTANCE.logDebug("SendMessageCommand", "sendMessageIfDialogIsOpen: " + dialog.getState());
            if (dialog.getState() == DialogState.OPEN) {
                MessageEvent messageEvent = createMessageEvent(session, eventId, chatId, ownerId, dialog.getId(), dialog.getConversationId());
                publishMessage(dialog.getId(), messageEvent);
            } else if (dialog.getState() != DialogState.PENDING && dialog.getState() != DialogState.QUEUED) {
                EvdeDexLogger.INSTANCE.logError("SendMessageCommand", LogErrorCode.ERR_000000A8,"sendMessageIfDialogIsOpen: unhandled dialog state:" +
                        dialog.getState());
            }
            else {
                MessageEvent messageEvent = createMessageEvent(session, eventId, chatId, ownerId,
                                                               dialog.getId(), dialog.getConversationId());
                BaseEventHandler eventHandler = dialog.getEventHandler();
                eventHandler.handle(messageEvent);
            }
        } else {
            EvdeDexLogger.INSTANCE.logError("SendMessageCommand", LogErrorCode.ERR_000000A9,"sendMessageIfDialogIsOpen: Failed to find an active dialog!");
        }
    }
}
