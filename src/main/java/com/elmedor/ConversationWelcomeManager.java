/*
 * Builds, shows, updates and clears a conversation's welcome message, including outbound campaign
 * text, and loads participant details, all through the shared Session's controllers and managers.
 * Most public methods start an asynchronous step, such as a welcome-text request, the task queue
 * or a data-store load, and hand its result to a private handler through then(...).execute().
 * Welcome messages are local messages made by createWelcomeConversation, which first saves a brand
 * property and creates a dialog. Participant loading checks the data store first and sends an
 * update request only for a new or stale participant, or when a forced update is asked for.
 */
package com.elmedor;

import android.text.TextUtils;

import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.infra.model.LPWelcomeMessage;
import com.evdedex.infra.model.PushMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles welcome messages, outbound campaign messages and participant details of conversations.
 */
public class ConversationWelcomeManager {

    /**
     * Session whose managers and controllers this class drives; it is set once in the constructor.
     */
    protected final Session sdk;

    public ConversationWelcomeManager(Session sdk)
    {
        this.sdk = sdk;
    }

    /*
      Marks the message with the given transactionId as dispatched
     */
    public static void dispatchMessage(Session sdk, String transactionId)
    {
        sdk.conversationsManager.markDispatched(transactionId);
    }

    /*
      Passes the brand's authentication parameters on to the auth notifier
     */
    private void notifyBrandAuthParams(String triggerBrandId,
                                       String baseId,
                                       Message2.MessageType messageType)
    {
        final LPAuthenticationParams authParams = sdk.brandManager.getAuthParams(triggerBrandId);
        if (authParams != null)
        {
            // The value from authParams.c() is forwarded unchanged, together with the current app
            // context's session id.
            final String openStats = authParams.c();
            // Only structured-content messages set this flag to true; every other message type
            // passes false.
            final boolean isStruct =
                    messageType == Message2.MessageType.AGENT_STRUCTURED_CONTENT;

            final AppContext appContext = AppContext.getInstance();
            AuthNotifier.Holder.INSTANCE.notifyBrandAuthParams(openStats,
                    appContext.getSessionId(),
                    isStruct,
                    baseId);
        }
        else
        {
            EvdeDexLogger.INSTANCE.logDebug(
                    "ConversationUtils",
                    "getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: " +
                            triggerBrandId
            );
        }
    }

    /*
      Sets up local message with parameters as if message triggered it
     */
    private Message2 createWelcomeConversation(String staticBrandId,
                                               long when,
                                               String message,
                                               int sequence,
                                               Message2.MessageType messageType,
                                               String baseId,
                                               Message2.MessageState messageState)
{
    // The remote id is the dialog id with "-wm" appended, so "KEY_WELCOME_DIALOG_ID" becomes
    // "KEY_WELCOME_DIALOG_ID-wm".
    final String remoteId = baseId + "-wm";

    // Both side effects run before the message is built: the brand's WELCOME_CONVERSATION_ID
    // property gets the timestamp, and a dialog is created with the same dialog id, sequence and
    // time as the message.
    sdk.conversationsManager.saveProperty(staticBrandId, "WELCOME_CONVERSATION_ID", when);
    sdk.dialogsManager.createDialog(
            staticBrandId,
            "WELCOME_CONVERSATION_ID",
            baseId,
            sequence,
            when
    );
    final Message2 crs = new Message2("",
            message,
            when,
            baseId,
            remoteId,
            messageType,
            messageState,
            MessageFlags.NONE
    );
    // The sequence is set after construction; callers here use -4 for plain welcome messages and
    // -5 for outbound campaign messages.
    crs.setSequence(sequence);
    return crs;
}

    private void dismissWelcome() {
        sdk.formsController.clearWelcomeMessage();
    }

    /**
     * Refresh OB campagin, if any, to make sure we are displaying the right message or we don't
     * show any message.
     *
     * @param activeBrandId
     * @param requestedPayload
     */
    private void refreshOutboundCampaign(String activeBrandId, String requestedPayload) {

        // Without a payload no push message is looked up, so pushMessage stays null and the
        // default body is used below.
        final PushMessage pushMessage = TextUtils.isEmpty(requestedPayload)
                ? null
                : WelcomeHelper.INSTANCE.findPushMessage(requestedPayload, activeBrandId);

        // Text comes from the push message's payload when it has one, and otherwise from the
        // default body for this payload and brand; a payload that yields no content gives "".
        String text = pushMessage == null || TextUtils.isEmpty(pushMessage.f())
                ? WelcomeHelper.INSTANCE.getDefaultBody(requestedPayload, activeBrandId)
                : extractMessageContent(pushMessage.f(), pushMessage);

        // The type is structured content only when a push message exists and its payload's type is
        // the rich content event; in every other case it is BRAND.
        final Message2.MessageType messageType = pushMessage != null && isRichContent(pushMessage.f())
                ? Message2.MessageType.AGENT_STRUCTURED_CONTENT
                : Message2.MessageType.BRAND;

        // The tag is computed even for an empty payload and is later used for event reporting and
        // the auth notification.
        final String welcomeTag = WelcomeHelper.INSTANCE.getWelcomeTag(requestedPayload, activeBrandId);

        EvdeDexLogger.INSTANCE.logDebug("ConversationUtils",
                "newOutboundMessage: " + text + "\nmsgType: " + messageType.name());

        // Non-empty text is compared with the welcome text currently shown, which is fetched
        // asynchronously; empty text removes any existing welcome message instead.
        if (!TextUtils.isEmpty(text))
        {
            sdk.formsController.getWelcomeRequest().then(result -> displayOutboundCampaign(activeBrandId,
                    text,
                    messageType,
                    pushMessage,
                    welcomeTag,
                    (String) result
                    )
            ).execute();
        }
        else
        {
            EvdeDexLogger.INSTANCE.logDebug("ConversationUtils",
                    "displayOutboundCampaignMessage: Removing existing outbound welcome message");
            sdk.formsController.clearWelcomeMessageAsync().execute();
        }
    }

    /**
     * Extract message content from payload
     */
    private String extractMessageContent(String payload, PushMessage pushMessage) {

        // Order of precedence: a "content" field wins; otherwise a content-event type returns
        // "message", or pushMessage.e() when that is empty; anything else, including JSON that
        // fails to parse, gives "".
        if (TextUtils.isEmpty(payload))
            return "";

        try {
            JSONObject openStatusJsonObject = new JSONObject(payload);
            if (openStatusJsonObject.has("content"))
                return openStatusJsonObject.optString("content");
            else {
                if (openStatusJsonObject.has("type")) {
                    final String eventType = openStatusJsonObject.optString("type");
                    // The comparison ignores case, so {"type":"contentevent","message":""} matches
                    // and returns pushMessage.e().
                    if (eventType.equalsIgnoreCase(ConversationEvent.Type.ContentEvent.name())) {
                        final String message = openStatusJsonObject.optString("message");
                        return TextUtils.isEmpty(message) ? pushMessage.e() : message;
                    }
                }
            }
        } catch (JSONException e) {
            EvdeDexLogger.INSTANCE.logErrorDetailed("ConversationUtils", ErrorCode.ERR_00000161,
                    "Exception while parsing json.", e);
        }

        return "";

    }

    /**
     * Checks whether the payload is a rich content event
     */
    private boolean isRichContent(String payload) {

        if (TextUtils.isEmpty(payload))
            return false;

        // Only a "type" equal to RichContentEvent, ignoring case, counts; a parse error is logged
        // and gives false.
        try {
            JSONObject openStatusJsonObject = new JSONObject(payload);
            return openStatusJsonObject.has("type")
                    && openStatusJsonObject.optString("type").equalsIgnoreCase(ConversationEvent.Type.RichContentEvent.name());
        } catch (JSONException e) {
            EvdeDexLogger.INSTANCE.logErrorDetailed("ConversationUtils", ErrorCode.ERR_00000161,
                    "Exception while parsing json.", e);
        }

        return false;
    }

    /**
     * Shared queue of the forms controller; displayOutboundCampaign resets it, and a welcome
     * callback executes it on completion.
     */
    private Operation getTaskQueue() {
        return sdk.formsController.getTaskQueue();
    }

    /*
      Sends UMS update user request
     */
    private void
    sendUpdateUserRequest(String brandId,
                          String baseId,
                          String eventType,
                          boolean isRead,
                          ResolveCallback callback) {

        // With a non-empty baseId an AgentProfileRequest is sent with the callback. Otherwise a
        // non-empty eventType is used as the conversation id to fetch, and that path clears the
        // agent data without calling the callback. With both empty only a debug line is logged.
        if (!TextUtils.isEmpty(baseId)) {
            new AgentProfileRequest(sdk, brandId, baseId, eventType, isRead).setCallback(callback)
                    .execute();
        } else if (!TextUtils.isEmpty(eventType)) {

            sdk.conversationsManager.fetchConversation(eventType).then(result ->
                    notifyAgentDetails((Conversation2) result)
            ).execute();
        } else {
            EvdeDexLogger.INSTANCE.logDebug("ConversationUtils", "sendUpdateUserRequest: no dialog id");
        }
    }

    // The agent is not known here, so the agent details are updated with a null agent
    private void notifyAgentDetails(Conversation2 conversation) {
        EvdeDexLogger.INSTANCE.logDebug(
                "ConversationUtils",
                "onResult: Calling agent details callback with null agent"
        );
        sdk.updateAgentData(null, conversation.getId());
    }

    /**
     * Result handler for a welcome add request; it pairs the message with a string that is passed
     * to showWelcome as the dialog id.
     */
    private class ConversationCallback implements WelcomeHandler.Request.Callback {

        private final Message2 welcomeMessage;

        private final String dialogId;

        @Override
        public void onResult(boolean success) {
            // On success the message is added, then shown, or cleared again when it is OFFLINE; on
            // failure a clear is requested through the task queue.
            if (success) {
                sdk.formsController.addWelcomeMessage(welcomeMessage, false).execute();
                if (welcomeMessage.getState() != Message2.MessageState.OFFLINE) {
                    sdk.formsController.showWelcome(welcomeMessage, dialogId);
                } else {
                    sdk.formsController.clearWelcomeMessage();
                }
            } else {
                requestClearWelcome();
            }
        }

        @Override
        public void onComplete() {
            // Completion runs whatever the shared task queue holds.
            getTaskQueue().execute();
        }

        private ConversationCallback(Message2 welcomeMessage, String dialogId) {
            this.welcomeMessage = welcomeMessage;
            this.dialogId = dialogId;
        }
    }

    /**
     * Adds the given welcome message to the conversation as a read message.
     */
    public void addWelcomeMessage(String staticBrandId, LPWelcomeMessage welcomeMessage) {
        // Plain welcome messages are always added as READ under the KEY_WELCOME_DIALOG_ID dialog.
        addWelcomeMessageWithType(
                staticBrandId, welcomeMessage, "KEY_WELCOME_DIALOG_ID", Message2.MessageState.READ);
    }

    public void addWelcomeMessageWithType(
            String staticBrandId,
            LPWelcomeMessage welcomeMessage,
            String dialogId,
            Message2.MessageState state
    ) {

        // OFFLINE messages get Long.MAX_VALUE - 2 (9223372036854775805) as their time, which is
        // later than any current millisecond time; other states use the current time.
        final long now = state.equals(Message2.MessageState.OFFLINE) ?
                9223372036854775805L : System.currentTimeMillis();

        // Sequence -4 marks these welcome messages, apart from the -5 used for outbound campaign
        // messages.
        final Message2 welcomeMessage2 = createWelcomeConversation(
                staticBrandId,
                now,
                welcomeMessage.d(),
                -4,
                Message2.MessageType.BRAND,
                dialogId,
                state
        );

        // Stays null unless the welcome message has a non-empty quick replies list and a holder
        // can be built from it.
        String rawQuickReplies = null;

        final List quickReplies = welcomeMessage.b();
        if (quickReplies != null && !quickReplies.isEmpty()) {
            // The holder is built from welcomeMessage.c(true) after CipherUtils.encrypt with the
            // VERSION_1 flag; a null holder leaves rawQuickReplies null.
            final QuickRepliesHolder holder = QuickRepliesHolder.fromJson(staticBrandId, CipherUtils.encrypt(
                    MessageFlags.VERSION_1,
                    welcomeMessage.c(true)
            ));

            if (holder != null) {
                rawQuickReplies = holder.getQuickReplies();
            }
        }

        final ConversationCallback ccb;

        if (welcomeMessage2 != null) {
            // The quick-replies string goes into the callback's dialogId field, so showWelcome
            // receives it on success.
            ccb = new ConversationCallback(welcomeMessage2, rawQuickReplies);

            sdk.formsController.addWelcomeWithCallback(welcomeMessage2, welcomeMessage, ccb);
        }
    }

    public void updateOutboundCampaignMessage(String staticBrandId)
    {

        // A pending payload takes precedence and is used even when the outbound campaign config is
        // off.
        if (WelcomeHelper.INSTANCE.hasPendingPayload()) {
            refreshOutboundCampaign(staticBrandId, WelcomeHelper.INSTANCE.getPendingPayload());

            return;
        }

        // Without a pending payload, the brand's own payload is refreshed only when the feature is
        // enabled; when it is disabled any welcome message is cleared.
        if (ConfigReader.isEnabled(ConfigKey.OUTBOUND_CAMPAIGN)) {
            final String requestedPayload = WelcomeHelper.INSTANCE.getPayloadForBrand(staticBrandId);
            refreshOutboundCampaign(staticBrandId, requestedPayload);
        } else {
            EvdeDexLogger.INSTANCE.logDebug("ConversationUtils",
                    "updateOutboundCampaignMessage: Removing existing outbound welcome message");
            sdk.formsController.clearWelcomeMessageAsync().execute();
        }

    }

    private void displayOutboundCampaign(
            String staticBrandId,
            String text,
            Message2.MessageType messageType,
            final PushMessage pushMessage,
            final String welcomeTag,
            String currentWMText
    ) {
        // The shared task queue is reset before any of the branches below runs.
        getTaskQueue().reset();

        // There are three cases for the currently shown text: none, different text, or the same
        // text, which does nothing. For example, shown "Hi" and new "Hi" leaves everything
        // unchanged.
        if (TextUtils.isEmpty(currentWMText)) {

            // Built before the k() check, so its property and dialog side effects happen even when
            // the message is then skipped.
            Message2 welcomeMessage2 = createWelcomeConversation(
                    staticBrandId,
                    System.currentTimeMillis(),
                    text,
                    -5,
                    messageType,
                    "KEY_WELCOME_DIALOG_ID",
                    Message2.MessageState.READ
            );

            // Any existing welcome is cleared first. The new message is added, and a READ event
            // reported, only when a push message exists and k() is false; otherwise the log calls
            // it expired.
            sdk.formsController.clearWelcomeMessageAsync().execute();

            if (pushMessage != null && !pushMessage.k()) {

                EvdeDexLogger.INSTANCE.logDebug(
                        "ConversationUtils",
                        "displayOutboundCampaignMessage: Adding new outbound campaign welcome message."
                );

                // Added with true here, where ConversationCallback passes false for plain welcome
                // messages.
                sdk.formsController.addWelcomeMessage(welcomeMessage2, true).execute();

                sdk.getEventManager().reportEvent(
                        staticBrandId,
                        welcomeTag,
                        true,
                        EventState.READ,
                        null,
                        null,
                        sdk.getContext()
                );
            } else {
                EvdeDexLogger.INSTANCE.logDebug(
                        "ConversationUtils",
                        "displayOutboundCampaignMessage: message expired, skipped"
                );
            }
        } else if (!text.equals(currentWMText)) {

            Message2 welcomeMessage2 = createWelcomeConversation(
                    staticBrandId,
                    System.currentTimeMillis(),
                    text,
                    -5,
                    messageType,
                    "KEY_WELCOME_DIALOG_ID",
                    Message2.MessageState.READ
            );

            // Here the READ event is reported before the k() check, so it is sent even when the
            // message then ends up removed.
            sdk.getEventManager().reportEvent(
                    staticBrandId,
                    welcomeTag,
                    true,
                    EventState.READ,
                    null,
                    null,
                    sdk.getContext()
            );

            if (pushMessage != null && !pushMessage.k()) {
                EvdeDexLogger.INSTANCE.logDebug(
                        "ConversationUtils",
                        "displayOutboundCampaignMessage: Updating existing outbound campaign welcome message with new one."
                );

                // After the update, the brand's auth params are sent to the notifier with the
                // welcome tag as the base id.
                sdk.formsController.updateWelcomeMessage(welcomeMessage2).execute();
                notifyBrandAuthParams(staticBrandId, welcomeTag, messageType);
            } else {
                EvdeDexLogger.INSTANCE.logDebug(
                        "ConversationUtils",
                        "displayOutboundCampaignMessage: Removing existing outbound welcome message"
                );

                sdk.formsController.clearWelcomeMessageAsync().execute();
            }
        }
    }

    public void loadParticipants(
            String staticBrandId,
            String[] participantIds,
            Participants.Type eventType,
            String baseId,
            boolean isDialog,
            boolean forceUpdate
    ) {
        loadParticipantsWithCallback(
                staticBrandId,
                participantIds,
                eventType,
                baseId,
                isDialog,
                forceUpdate,
                null
        );
    }

    public void loadParticipantsWithCallback(
            String staticBrandId,
            String[] participantIds,
            Participants.Type eventType,
            String baseId,
            boolean isDialog,
            boolean forceUpdate,
            ResolveCallback callback
    ) {
        // Each non-empty id gets its own asynchronous data-store lookup and empty ids are skipped,
        // so the callback can run once per id.
        for (String participantId : participantIds) {
            if (!TextUtils.isEmpty(participantId)) {
                // first try to retrieve participant from the data store
                sdk.dataStore.loadParticipant(participantId).then(result -> handleParticipantInfo(eventType,
                        participantId,
                        baseId,
                        staticBrandId,
                        isDialog,
                        callback,
                        forceUpdate,
                        (ParticipantInfo) result)).execute();
            }
        }
    }

    /**
     * Handles participant info retrieved from the data store.
     */
    private void handleParticipantInfo(final Participants.Type eventType, final String staticBrandId,
                                       final String baseId, final String dialogId, final boolean isRead,
                                       final ResolveCallback callback, final boolean forceUpdate, ParticipantInfo info) {
        if (info == null) {
            // in case participant info is null we need to add default infos which will be shared with the client
            // until the server send actual agent infos to update them
            info = new ParticipantInfo("", "", eventType);
            // This parameter holds the participant id, because loadParticipantsWithCallback passes
            // participantId in this position.
            info.setId(staticBrandId);
            sdk.dataStore.addParticipant(info);
            sdk.formsController.registerParticipant(info);
            EvdeDexLogger.INSTANCE.logInfo("ConversationUtils", "First time bringing information for another participant that joined conversation " + baseId);
            // By position, brandId receives the caller's brand id (this method's dialogId), baseId
            // receives the participant id and eventType receives the caller's baseId. A non-empty
            // participant id therefore always takes the profile-request path.
            sendUpdateUserRequest(
                    dialogId,
                    staticBrandId,
                    baseId,
                    isRead,
                    callback
            );
        } else if (info.needsUpdate() || forceUpdate) {
            sendUpdateUserRequest(
                    dialogId,
                    staticBrandId,
                    baseId,
                    isRead,
                    callback
            );
        } else {
            if (callback != null) {
                callback.onSuccess(info);
            }
        }
    }


    public void updateTtr(AlertPriority type, long effectiveTTR, String conversationId) {
        // Logs the type and effective TTR, then hands both to the conversations manager for the
        // given conversation.
        EvdeDexLogger.INSTANCE.logDebug("ConversationUtils", "update TTR type to - " + type + ". EffectiveTTR = " + effectiveTTR);
        sdk.conversationsManager.updateTtr(conversationId, type, effectiveTTR);
    }

    public void checkWelcomeMessage(String staticBrandId) {

        // The provider is asked for a welcome message only when no welcome text is shown and none
        // is queued for the brand.
        sdk.formsController.getWelcomeRequest().then(result -> maybeRequestWelcome(
                staticBrandId,
                (String) result
        )).execute();

    }

    public long getEffectiveTtr(
            String baseId,
            long currentTime,
            long pingReceived,
            long pingDiff
    ) {
        // The socket connection's TTR for this conversation is combined with the ping timing; the
        // conversations manager does the actual calculation.
        long requestTtr = sdk.socketConnection.getTtr(baseId);
        return sdk.conversationsManager.computeTtr(baseId, currentTime, pingReceived, pingDiff, requestTtr);
    }

    public void flushPendingMessages() {
        WelcomeProvider provider = sdk.getWelcomeProvider();
        // Without a provider there is nothing to flush; getWelcomeMessage and
        // requestWelcomeForBrand use the same null check.
        if (provider != null) {
            provider.flush();
        }
    }

    public void requestClearWelcome() {
        // Waits on the shared task queue and dismisses the welcome only if the queue yields true.
        getTaskQueue().then(result -> onWelcomeRequested((Boolean) result)).execute();
    }

    private void onWelcomeRequested(Boolean result) {
        // The Boolean is unboxed here, so a null result would throw NullPointerException.
        if (result) {
            dismissWelcome();
        }
    }

    public LPWelcomeMessage getWelcomeMessage(String staticBrandId) {
        WelcomeProvider provider = sdk.getWelcomeProvider();
        // Without a welcome provider, null is returned instead of a message.
        if (provider == null) {
            return null;
        }
        return provider.getWelcomeMessage(staticBrandId);
    }

    /*
      Requests welcome message
     */
    public void requestWelcomeForBrand(String staticBrandId) {
        WelcomeProvider provider = sdk.getWelcomeProvider();
        if (provider != null) {
            provider.requestWelcomeMessage(staticBrandId);
        }
    }

    private void maybeRequestWelcome(String staticBrandId, String text) {

        final boolean hasQueuedRequest = sdk.formsController.getWelcomeStore().contains(staticBrandId);

        // A request goes out only when no text is shown and the welcome store has no entry for the
        // brand; for example, shown text "Hello" skips it.
        if (TextUtils.isEmpty(text) && !hasQueuedRequest) {
            EvdeDexLogger.INSTANCE.logDebug("ConversationUtils", "addWelcomeMessage: Requesting welcome message");
            requestWelcomeForBrand(staticBrandId);
        }

    }

    /**
     * generate welcome message from view params and add it to conversation
     */
    private void addWelcomeFromParams(String staticBrandId, LPWelcomeMessage welcomeMessage, final String text) {

        final boolean hasQueuedRequest = sdk.formsController.getWelcomeStore().contains(staticBrandId);

        // Same guard as maybeRequestWelcome, except that the caller's message is added directly as
        // READ instead of being requested.
        if (TextUtils.isEmpty(text) && !hasQueuedRequest) {
            EvdeDexLogger.INSTANCE.logDebug("ConversationUtils", "addWelcomeMessage: Adding welcome message from view params");
            addWelcomeMessage(staticBrandId, welcomeMessage);
        }
    }

    public void requestWelcomeMessage(String staticBrandId, LPWelcomeMessage welcomeMessage) {

        sdk.formsController.getWelcomeRequest().then(result -> addWelcomeFromParams(
                staticBrandId,
                welcomeMessage,
                (String) result
        )).execute();
    }
}
