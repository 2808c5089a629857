/*
 * Owns the socket connection, the brand, conversation, dialog and form managers, the stores and
 * the upload helper, and exposes sending, resending, closing, clearing and lifecycle operations
 * over them. initialize must run before any method that touches the managers, because
 * initComponents builds them all after initSession has provided the SessionManager that
 * BrandManager needs. Many operations check state synchronously, then launch a task or a callback
 * chain, and return a block reason or code rather than the task's result. Uploads go either to a
 * background service or to the in-process backgroundUploader, depending on the useService config
 * flag. logout, resetState and release tear the managers down to different depths, and release
 * also drops the cached ConsumerContext.
 */
package com.elmedor;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.evdedex.infra.CampaignInfo;
import com.evdedex.infra.ConversationViewParams;
import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.messaging.background.BackgroundActionsService;
import com.evdedex.messaging.model.AgentData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Session implements SessionActions {

    /**
     * Public managers and stores created in initComponents; they are null until initialize runs
     * and are replaced on every later initialize.
     */
    public DataStore dataStore;
    public CacheStore cacheStore;
    public BrandManager brandManager;
    public SocketConnection socketConnection;
    public ConversationManager conversationsManager;
    public DialogsManager dialogsManager;
    public CursorMapper formsController;

    public LifecycleManager lifecycleManager;
    /**
     * Read from config in initComponents. When true, uploads and file resends are sent as intents
     * to BackgroundActionsService; otherwise they run in-process through backgroundUploader.
     */
    private boolean useService;
    private boolean featureEnabled;
    /**
     * Only stored and returned here, through setForeground and isForeground.
     */
    private boolean foreground;

    /**
     * Created in initComponents with this session and the context, and used for in-process uploads
     * and file cleanup.
     */
    private com.evdedex.messaging.background.d backgroundUploader;
    private InfoCache infoCache;
    private SessionManager sessionManager;
    private ConversationViewParams viewParams;
    private ConsumerContext consumerContext;
    /**
     * Created through WelcomeMessageProvider.create and passed into messageSender; release stops
     * it and sets it to null.
     */
    private WelcomeMessageProvider analyticsSession;
    private EventsManager eventsManager;

    /**
     * Read from string resources by loadStrings and used to build consumerContext; null until
     * loadStrings runs.
     */
    private String accountKey;
    private String brandName;
    private String brandId;

    private PendingIntent pendingIntent = null;
    private Notification.Builder chatNotificationBuilder = null;
    private Notification.Builder uploadNotificationBuilder = null;

    /**
     * Built last in initComponents; its offline settings feed validateSendPreconditions and
     * resendMessage.
     */
    private OfflineManager messageSender;

    /**
     * Receives agent updates from updateAgentData and forwards them to the listener set through
     * addListener.
     */
    public MessagingEventNotifier agentData = new MessagingEventNotifier();

    /**
     * Config integers read in initComponents and passed to backgroundUploader.e0 by
     * removeOlderFiles.
     */
    private int fileTypeImage;
    private int fileTypeVideo;
    private int fileTypeDocument;

    /**
     * Returns the first blocking reason, or null. A closed socket blocks only when the sender also
     * cannot send offline, so with offline sending allowed a closed socket passes; the
     * conversation must then be open for the target. Example: socket closed, canSendOffline true
     * and conversation not open gives NOT_ACTIVE.
     */
    private SessionBlockReason validateSendPreconditions(String conversationId, String brandId) {
        if (!socketConnection.isOpen(brandId) && !getMessageSender().canSendOffline()) {
            EvdeDexLogger.INSTANCE.logDebug("Messaging", "Socket is not open");
            return SessionBlockReason.NO_NETWORK;
        }

        if (!conversationsManager.isOpenForTarget(conversationId)) {
            EvdeDexLogger.INSTANCE.logDebug("Messaging", "There's no active dialog");
            return SessionBlockReason.NOT_ACTIVE;
        }

        return null;
    }

    /**
     * Send secure form message.
     *
     * @param token            upload token. Null if no token is needed
     * @param secureFormDialog secure form serialized string
     */
    private void resendSecureForm(String token, String secureFormDialog) {
        String invitationId;
        try {
            JSONObject secureFormJson = new JSONObject(secureFormDialog);
            // getString throws JSONException when invitationId is missing, so a missing key takes
            // the same log-and-return path as malformed JSON.
            invitationId = secureFormJson.getString("invitationId");
        } catch (JSONException exception) {
            StringBuilder builder = new StringBuilder();
            builder.append("Failed to parse message JSON while re-sending Secure Form.");
            EvdeDexLogger.INSTANCE.logErrorDetailed("Messaging", ErrorCode.ERR_00000070,
                    builder.toString(), exception);
            return;
        }

        if (TextUtils.isEmpty(invitationId)) {
            EvdeDexLogger.INSTANCE.logError("Messaging", ErrorCode.ERR_00000071,
                    "invitationID was null while re-sending Secure Form.");
            return;
        }

        // Handle form re-submission
        resendForm(invitationId, token);
    }

    /**
     * Get dialog block reason for the given dialog.
     *
     * @param activeDialog dialog
     * @return a reason for dialog being blocked or null in case the send is not blocked.
     */
    private SessionBlockReason getDialogBlockReason(DialogState activeDialog) {

        // A missing or closed dialog gives NOT_ACTIVE. Among open dialogs, only the POST_SURVEY
        // type blocks; every other type leaves the result null, which means sending is allowed.
        SessionBlockReason reason = null;

        if (activeDialog == null || !activeDialog.isOpen()) {
            reason = SessionBlockReason.NOT_ACTIVE;
        } else {
            switch (activeDialog.getType()) {

                case POST_SURVEY:
                    reason = SessionBlockReason.POST_SURVEY_IN_PROGRESS;
                    break;
            }
        }

        return reason;
    }

    /**
     * Preference key shared by setDidClearHistory, didClearHistory and removeDidClearHistory, with
     * one value stored per account id.
     */
    final private String didClearHistoryKey = "KEY_DID_CLEAR_HISTORY";

    /**
     * Re-send form.
     *
     * @param invitationID form invitation
     * @param token        upload token. Null if no token is needed
     */
    private void resendForm(String invitationID, String token) {

        // Looks the form up by invitation id. A missing form is only logged and nothing is
        // submitted.
        FormData formData = formsController.formsManager.getForm(invitationID);

        if (formData == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("Failed to re-send form ID ");
            sb.append(invitationID);
            sb.append(" : form not found in FormsManager.");

            EvdeDexLogger.INSTANCE.logError("Messaging", ErrorCode.ERR_0000006F, sb.toString());
        } else {
            // first - the form draft itself
            try {
                JSONObject messageData = new JSONObject();
                messageData.put("submissionId", formData.getSubmissionId());
                messageData.put("invitationId", formData.getInvitationId());

                // Runs before the Consumer lookup, so the form is marked submitted in FormsManager
                // on both branches below.
                formsController.formsManager.submitForm(formData.getInvitationId(), formData.getSubmissionId());

                DialogState dialog = dialogsManager.findDialog(formData.getDialogId());

                // The Consumer is built for the brand of the form's dialog. When there is no
                // ConsumerContext for that brand, consumer stays null, and both the form and its
                // message go to ERROR.
                ConsumerContext consumerContext = getConsumerContext(dialog.getBrandId());
                Consumer consumer = consumerContext == null ? null : consumerContext.getConsumer(messageData.toString(), false);

                if (consumer == null) {
                    formData.setState(FormData.State.ERROR);
                    updatePciMessageState(formData.getInvitationId(), formData.getDialogId(), MessageInfo.MessageType.AGENT_FORM, MessageInfo.MessageState.ERROR);

                } else {
                    // Form data is set while messageData holds only submissionId and invitationId.
                    // formTitle is added afterwards, so only the title payload carries all three
                    // keys.
                    consumer.setFormData(messageData.toString());

                    // Second - the form title
                    messageData.put("formTitle", formData.getTitle());
                    consumer.setFormTitleData(messageData.toString());

                    // A non-empty upload token selects the token-based submit task; a null or
                    // empty token uses the plain one.
                    if (!TextUtils.isEmpty(token)) {
                        new SubmitFormWithTokenTask(formData, token, consumer, this).execute();
                    } else {
                        new SubmitFormTask(formData, consumer, this).execute();
                    }

                    // Marked SUBMITTED as soon as the task is launched, not when it completes.
                    updatePciMessageState(formData.getInvitationId(), formData.getDialogId(), MessageInfo.MessageType.AGENT_FORM, MessageInfo.MessageState.SUBMITTED);
                }
            } catch (JSONException exception) {
                StringBuilder builder = new StringBuilder();
                builder.append("JSONException while constructing JSON Object.");
                EvdeDexLogger.INSTANCE.logErrorDetailed("Messaging", ErrorCode.ERR_00000072,
                        builder.toString(), exception);
            }
        }
    }


    /**
     * Registers the brand and its auth params, then connects its socket. Null view params leave
     * the current viewParams untouched, which reconnect relies on by passing null.
     */
    private void initBrand(String brandId, LPAuthenticationParams lpAuthenticationParams,
                           ConversationViewParams params) {
        EvdeDexLogger.INSTANCE.logDebug("Messaging", "Init brand " + brandId);
        brandManager.addBrand(brandId);
        brandManager.setAuthParams(brandId, lpAuthenticationParams);
        if (params != null) {
            setViewParams(params);
        }
        socketConnection.connectBrand(brandId);
    }


    /**
     * Builds every manager from scratch, replacing earlier instances. Order matters here:
     * brandManager takes the sessionManager set by initSession, and messageSender comes last
     * because it needs event sinks from the conversation, dialog and forms managers and the
     * analytics session created above.
     */
    private void initComponents(Context context) {
        socketConnection = new SocketConnection(this);
        brandManager = new BrandManager(sessionManager);
        formsController = new CursorMapper(this);
        conversationsManager = new ConversationManager(this);
        dialogsManager = new DialogsManager(this);
        dataStore = new DataStore();
        cacheStore = new CacheStore();
        lifecycleManager = new LifecycleManager(this);
        useService = ConfigReader.getBoolean(R.bool.USE_SERVICE);
        backgroundUploader = new com.evdedex.messaging.background.d(this, context);
        featureEnabled = ConfigReader.getBoolean(R.bool.FEATURE_ENABLED);
        eventsManager = new EventsManager();
        fileTypeImage = ConfigReader.getInteger(R.integer.IMAGE_FILE_TYPE);
        fileTypeVideo = ConfigReader.getInteger(R.integer.VIDEO_FILE_TYPE);
        fileTypeDocument = ConfigReader.getInteger(R.integer.DOCUMENT_FILE_TYPE);
        infoCache = new InfoCache();
        analyticsSession = WelcomeMessageProvider.create(this);
        OfflineConfig config = new OfflineConfig(this);
        messageSender = new OfflineManager(config, conversationsManager.getEventSink(), dialogsManager.getEventSink(),
                formsController.getFormsEventSink(), analyticsSession);
    }

    /**
     * Initialize the session manager.
     *
     * @param context     context used to create the components
     * @param brandConfig Brand configuration
     */
    final void initialize(Context context, InitConfig brandConfig) {
        // brandId keeps its previous value when no config is given.
        EvdeDexLogger.INSTANCE.logDebug("Messaging", "Initializing...");
        if (brandConfig != null) {
            brandId = brandConfig.getName();
        }

        // The stored SDK version is read before the components are built. Without a config it is
        // null, which makes cleanupEncryption do nothing.
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        String sdkVersion = brandConfig == null ? null : preferenceStore.getString(
                "SDK_VERSION_PREFERENCE_KEY",
                "appLevelPreferences",
                brandConfig.getNamespace()
        );

        // initSession must precede initComponents, which passes sessionManager to BrandManager.
        // cleanupEncryption must follow initComponents, because it uses the dataStore created
        // there.
        initSession(brandConfig);
        initComponents(context);

        cleanupEncryption(sdkVersion, brandConfig == null ? null : brandConfig.getName());
        // The socket starts only after all managers exist, and the event listener is registered
        // last.
        socketConnection.start();

        subscribeToEvents();
    }

    /**
     * A config always yields a new SessionManager built from its description and namespace.
     * Without a config, an existing SessionManager is kept, and a default one is created only if
     * none exists.
     */
    private void initSession(InitConfig brandConfig) {
        if (brandConfig != null) {
            sessionManager = new SessionManager(brandConfig.getDescription(), brandConfig.getNamespace());
        } else if (sessionManager == null) {
            sessionManager = new SessionManager();
        }
    }

    /**
     * Second stage of clearAllConversationData: clears pending forms, deletes the dialogs for the
     * target, and moves on to clearConversationDialogs only in the success callback, passing the
     * deleted count.
     */
    private void clearAllDialogs(String conversationId, Integer formsCleared) {
        formsController.clearPendingForms();
        Task<Integer> dialogsCleared = dialogsManager.clearDialogsForTarget(conversationId);

        dialogsCleared.onSuccess(new SuccessCallback<Integer>() {

            @Override
            public void onSuccess(Integer result) {
                clearConversationDialogs(conversationId, result);
            }
        }).execute();
    }

    /**
     * Third stage: drops the dialog cache, deletes the target's messages, and on success clears
     * the conversation cache in onMessagesCleared. Only onSuccess is attached, so a failed task
     * ends the chain.
     */
    private void clearConversationDialogs(String conversationId, Integer dialogsCleared) {
        dialogsManager.clearDialogsCache();
        Task<Integer> messagesCleared = conversationsManager.deleteByTargetTask(conversationId);

        messagesCleared.onSuccess(new SuccessCallback<Integer>() {

            @Override
            public void onSuccess(Integer result) {
                onMessagesCleared(result);
            }
        }).execute();
    }

    private void onMessagesCleared(Integer re) {
        conversationsManager.clearCache();
    }

    /**
     * Log the number of removed messages.
     *
     * @param result clean result
     */
    private static void logMessagesRemoved(Integer result) {
        StringBuilder sb = new StringBuilder();
        sb.append("clearHistory: Removed ");
        sb.append(result);
        sb.append(" messages");
        EvdeDexLogger.INSTANCE.logDebug("Messaging", sb.toString());
    }

    /**
     * Log the number of removed dialogs.
     *
     * @param result clean result
     */
    private static void logDialogsRemoved(Integer result) {
        StringBuilder sb = new StringBuilder();
        sb.append("clearHistory: Removed ");
        sb.append(result);
        sb.append(" dialogs");
        EvdeDexLogger.INSTANCE.logDebug("Messaging", sb.toString());
    }

    /**
     * Log the number of removed conversations.
     *
     * @param result clean result
     */
    private static void logConversationsRemoved(Integer result) {
        StringBuilder sb = new StringBuilder();
        sb.append("clearHistory: Removed ");
        sb.append(result);
        sb.append(" conversations");
        EvdeDexLogger.INSTANCE.logDebug("Messaging", sb.toString());
    }

    /**
     * Re-send message.
     *
     * @param dialogId        dialog ID
     * @param resendEventId   event ID to be re-sent
     * @param originalTime    time of creation of the original message
     * @param originalMessage original message object
     */
    private void handleResendResult(String dialogId, final MessageInfo.MessageType messageType, final String resendEventId,
                                    final long originalTime, MessageInfo originalMessage) {
        String resendMessage;
        // Blocks on the dialog task with get() to read the dialog's brand and target, which most
        // branches below need.
        DialogState resendMessageDialogState = dialogsManager.getDialogTask(dialogId).get();


        // A null message resends nothing.
        if (originalMessage != null) {
            resendMessage = originalMessage.getText();
            switch (messageType) {
                case CONSUMER_IMAGE_MASKED:
                case CONSUMER_IMAGE:
                case CONSUMER_DOCUMENT:
                    // The file type comes from the extension of the MIME type. An unknown MIME
                    // type gives a null extension, and the message is then not resent.
                    // originalTime is passed on as the messageRowId argument.
                    String fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(originalMessage.getMimeType());
                    if (fileExtension != null) {
                        FileType fileType = FileType.getFileTypeFromExtension(fileExtension);
                        resendFileMessage(fileType, resendMessageDialogState.getBrandId(),
                                resendMessageDialogState.getTargetId(), resendEventId,
                                resendMessage, originalMessage.getTimestamp(), originalTime);
                    }
                    break;
                case CONSUMER_FORM: {
                    // The event id goes in as the upload token and the message text as the secure
                    // form JSON.
                    resendSecureForm(resendEventId, resendMessage);
                    break;
                }
                case CONSUMER_URL:
                case CONSUMER_URL_MASKED: {
                    // URL messages use SendUrlTask, and the original metadata is not carried over.
                    Consumer sendMessageObj = createTextMessage(resendMessageDialogState.getBrandId(), resendMessage);
                    SendUrlTask task = new SendUrlTask(this, resendEventId,
                            resendMessageDialogState.getTargetId(), resendMessageDialogState.getBrandId(), sendMessageObj);
                    task.execute();
                    break;
                }
                case CONSUMER_VOICE:
                    // Voice uses the fixed FileType.VOICE instead of the MIME lookup.
                    resendFileMessage(FileType.VOICE, resendMessageDialogState.getBrandId(), resendMessageDialogState.getTargetId(), resendEventId,
                            resendMessage, originalMessage.getTimestamp(), originalTime);
                    break;
                default: {
                    Consumer sendMessageObj = createTextMessage(resendMessageDialogState.getBrandId(), resendMessage);

                    SendMessageTask task;
                    // Empty or null metadata JSON sends without metadata. Metadata that cannot be
                    // parsed is logged and also falls back to sending without it.
                    if (TextUtils.isEmpty(originalMessage.getMetadataJson())) {
                        task = new SendMessageTask(this, resendEventId,
                                resendMessageDialogState.getTargetId(), resendMessageDialogState.getBrandId(),
                                sendMessageObj);
                    } else {
                        try {
                            JSONArray jsonMetadata = new JSONArray(originalMessage.getMetadataJson());
                            Metadata metadata = new Metadata(jsonMetadata);
                            task = new SendMessageTask(this, resendEventId,
                                    resendMessageDialogState.getTargetId(), resendMessageDialogState.getBrandId(),
                                    sendMessageObj, metadata);
                        } catch (JSONException exception) {
                            String message = "Failed to parse JSON";
                            EvdeDexLogger.INSTANCE.logErrorDetailed("Messaging", ErrorCode.ERR_0000006D, message, exception);
                            task = new SendMessageTask(this, resendEventId,
                                    resendMessageDialogState.getTargetId(), resendMessageDialogState.getBrandId(),
                                    sendMessageObj);
                        }
                    }
                    task.execute();
                    break;
                }
            }
        }
    }


    /**
     * Runs on DataBaseExecutor, called from sendTextMessageAsync. A null Consumer, or one with an
     * empty id, is dropped with an info log instead of being sent.
     */
    private void postTextMessage(Consumer message, String conversationId, String brandId, Metadata metadata) {

        if (message == null || TextUtils.isEmpty(message.getId())) {
            EvdeDexLogger.INSTANCE.logInfo("Messaging", "cannot send empty message");
        } else {
            new SendMessageCommand(this,
                    conversationId,
                    brandId,
                    message,
                    metadata).execute();
        }
    }

    /**
     * Send a message together with the details of its file.
     *
     * @param conversationId  Conversation ID
     * @param brandId         Brand ID
     * @param message         Message
     */
    private void sendMessageWithEvent(
            String conversationId,
            String brandId,
            Consumer message,
            String filePath,
            String fileSize,
            String mimeType,
            String originalMsgId,
            String originalMsgTime) {
        // Runs on DataBaseExecutor, called from sendFileMessage with a Consumer already built on
        // the caller's thread.
        new SendMessageWithEventTask(this, conversationId, brandId, message, filePath,
                fileSize, mimeType, originalMsgId, originalMsgTime).execute();
    }


    /**
     * Registers a fresh SessionEventListener bound to this session on the shared EventBus; this is
     * the last step of initialize.
     */
    private void subscribeToEvents() {
        EventBus eventBus = EventBus.getInstance();
        SessionEventListener listener = new SessionEventListener(this);
        eventBus.register(listener);
    }

    /**
     * Reset the connection and the managers' state.
     */
    final void resetState(final ResetCallback callback) {

        // The caller's callback is wrapped and handed to the socket reset request, so it runs when
        // the socket reports the reset. Lifecycle, forms, dialogs and conversations are released
        // right after the request is issued, on the calling thread.
        ResetCallback resetCallback = new ResetCallback() {

            @Override
            public void onReset() {
                callback.onReset();
            }
        };

        socketConnection.requestReset(resetCallback);
        lifecycleManager.reset();
        formsController.releaseForms();
        dialogsManager.releaseAll();
        conversationsManager.releaseAllConversations();
    }

    /**
     * Runs only when both the brand id and the stored version are non-empty and
     * VersionUtils.isVersionAtLeast returns true for "5.18.0" and that version. It then clears the
     * database encryption keys, the brand's stored data and its quick replies.
     */
    private void cleanupEncryption(String actualSdkVersion, String brandId) {
        if (!(TextUtils.isEmpty(brandId) || TextUtils.isEmpty(actualSdkVersion))) {
            if (VersionUtils.isVersionAtLeast("5.18.0", actualSdkVersion)) {

                EvdeDexLogger.INSTANCE.logDebug("Messaging", "Encryption cleanup...");
                InfraManager.instance.getDBEncryptionService().clearKeys();
                dataStore.clearData(brandId);
                QuickRepliesHolder.store(brandId, null);
            }
        }
    }


    private void resendFileMessage(FileType fileType, String brandId, String convId, String sendMessageId, String fileCaption,
                                   long messageTimestamp, long messageRowId) {
        Context context = InfraManager.instance.getApplicationContext();

        // Without the service, backgroundUploader.b0 runs the upload. Its failure callback b hands
        // removal of the failed message to DataBaseExecutor and logs the cause.
        if (!useService) {
            EvdeDexLogger.INSTANCE.logDebug("Messaging", "reSendImageMessage: re-uploading photo without a service");
            com.evdedex.messaging.background.d.i removeMessageFromWorkerThreadListener =
                    new com.evdedex.messaging.background.d.i() {

                        @Override
                        public void a() {
                            EvdeDexLogger.INSTANCE.logDebug("Messaging", "onDoneUpload!");
                        }

                        @Override
                        public void b(Throwable exception) {
                            DataBaseExecutor.execute(() -> removeFailedMessage(brandId, sendMessageId));
                            EvdeDexLogger.INSTANCE.logDebugWithCause("Messaging", "onFailedUpload! ", exception);
                        }

                        private void removeFailedMessage(String brandId2, String uploadMessageId) {
                            getMessageSender().removeMessages(brandId2, uploadMessageId);
                        }
                    };

            backgroundUploader.b0(fileType, brandId, convId, fileCaption, sendMessageId, messageTimestamp, messageRowId,
                    removeMessageFromWorkerThreadListener);
        } else {
            EvdeDexLogger.INSTANCE.logDebug("Messaging", "reSendImageMessage: re-uploading photo using a service");
            // With the service, each argument goes into an intent extra with action type 3, and
            // the file type travels as its enum ordinal.
            Intent intent = new Intent(context, BackgroundActionsService.class);
            intent.putExtra("extra_action_type", 3);
            intent.putExtra("extra_file_type", fileType.ordinal());
            intent.putExtra("service_extra_brand_id", brandId);
            intent.putExtra("service_extra_target_id", convId);
            intent.putExtra("service_extra_message", fileCaption);
            intent.putExtra("service_extra_event_id", sendMessageId);
            intent.putExtra("extra_original_message_time", messageTimestamp);
            intent.putExtra("service_extra_file_row_id", messageRowId);
            context.startService(intent);
        }
    }

    /**
     * Fetch a new engagement and store its context id in the campaign of the view params.
     */
    private void getNewEngagement() {

        // Fetches engagements for the cached monitoring identities and, on success, writes the
        // first engagement's context id into the campaign info of the current view params.
        EngagementService eng = EngagementService.INSTANCE;

        MonitoringParamsCache monitoringParamsCache = eng.getConfig().getMonitoringParams();
        // Falls back to an empty identity list when no monitoring params are cached.
        List<MonitoringIdentity> monitoredIdentities = new ArrayList<>();
        if (monitoringParamsCache != null) {
            monitoredIdentities = monitoringParamsCache.getMonitoringIdentities();
        }

        eng.fetch(InfraManager.instance.getApplicationContext(), monitoredIdentities,
                new EngagementRequest(), null, new EngagementResultCallback() {
                    @Override
                    public void onFailure(EngagementInfo engagementRequest, Throwable exception) {
                        // Failures are forwarded to onError, which logs only when an exception is
                        // present.
                        onError(engagementRequest, (Exception) exception);
                    }

                    @Override
                    public void onSuccess(EngagementResponse engagementResponse) {
                        EvdeDexLogger.INSTANCE.logDebug("Messaging", "new Engagement received" +
                                EvdeDexLogger.INSTANCE.maskSensitive(engagementResponse));

                        ConversationViewParams params = getViewParams();
                        // Only the first engagement is used; a null or empty list leaves the view
                        // params unchanged.
                        List<EngagementEntry> campaigns = engagementResponse.getEngagements();
                        if (campaigns != null && !campaigns.isEmpty()) {

                            EngagementEntry campaign = campaigns.get(0);

                            // If viewParams is null, calling a() on it throws a
                            // NullPointerException, which this catch logs as a warning, as it does
                            // for any other failure here.
                            try {
                                CampaignInfo resetCampaign = params.a();
                                if (resetCampaign != null) {
                                    resetCampaign.g(campaign.getContextId());
                                    params.setCampaignInfo(resetCampaign);
                                }

                            } catch (Exception e) {
                                EvdeDexLogger.INSTANCE.logWarning("Messaging", String.valueOf(e));
                            }
                        }
                    }

                    @Override
                    public void onError(EngagementInfo engagementRequest, Exception exception) {
                        if (exception != null)
                            EvdeDexLogger.INSTANCE.logWarning("Messaging",
                                    "getNewEngagement: onError " + engagementRequest + " " + exception
                                            .getMessage());
                    }
                });
    }

    public Context getContext() {
        return InfraManager.instance.getApplicationContext();
    }

    /**
     * Fetches a new engagement only when view params exist and their a() value is non-null; that
     * same value is the object the fetch result updates.
     */
    public void refreshEngagement() {
        if (viewParams != null && viewParams.a() != null) {
            getNewEngagement();
        }
    }

    public InfoCache getInfoCache() {
        return infoCache;
    }

    public void startConnect(String brandId, String consumerId, String brandAvatar, ConnectParams connectParams,
                             LPAuthenticationParams authParams, ResolveCallback resolveCallback) {

        new StartConnectTask(this, brandId, consumerId, brandAvatar, connectParams, authParams,
                resolveCallback).execute();
    }

    /**
     * Defaults to false for accounts that were never flagged or whose flag was removed.
     */
    public boolean didClearHistory(String brandId) {
        boolean result = PreferenceStore.getInstance().getBoolean(didClearHistoryKey, brandId, false);
        return result;
    }

    public void removeDidClearHistory(String accountId) {
        PreferenceStore.getInstance().remove(didClearHistoryKey, accountId);
    }

    /**
     * Calls backgroundUploader.e0 once for each of the three configured file-type integers, each
     * with an extension list from FileExtensions. It always runs in-process, whatever useService
     * says.
     */
    public void removeOlderFiles(String accountId) {


        StringBuilder sb = new StringBuilder();
        sb.append("removeMultipleOlderFiles");
        sb.append(" without service");
        EvdeDexLogger.INSTANCE.logDebug("Messaging", sb.toString());

        backgroundUploader.e0(accountId,
                fileTypeImage, FileExtensions.getImageExtensions());
        backgroundUploader.e0(accountId,
                fileTypeVideo, FileExtensions.getAudioExtensions());
        backgroundUploader.e0(accountId,
                fileTypeDocument, FileExtensions.getDocumentExtensions());
    }

    public ConversationViewParams getViewParams() {
        return viewParams;
    }

    /**
     * Resend last not sent message.
     *
     * @param resendEventId   event ID to be re-sent
     * @param target          target ID
     * @param originalTime    time of creation of the original message
     * @param type            Message type
     * @param resendMaskedMsg If true, resend even masked message, otherwise return.
     */
    public int resendMessage(String resendEventId, String target, long originalTime,
                             MessageInfo.MessageType type, boolean resendMaskedMsg) {

        // A closed or unknown dialog blocks the resend, except for the "TEMP_DIALOG" target, which
        // passes even when isDialogClosed returns true.
        boolean isCloseDialog = isDialogClosed(target);
        if (isCloseDialog && !"TEMP_DIALOG".equals(target)) {
            EvdeDexLogger.INSTANCE.logInfo("Messaging", "Resend message- conversation does not exists or closed.");
            return ErrorMessages.CONVERSATION_CLOSED;
        }

        // Masked message types are resent only when the caller opts in with resendMaskedMsg.
        if (MessageInfo.MessageType.isConsumerMaskedMessage(type) && !resendMaskedMsg) {
            EvdeDexLogger.INSTANCE.logInfo("Messaging", "Resend message- message is masked, resend is not available.");
            return ErrorMessages.MASKED_MESSAGE;
        }

        // With offline sending on and the agent not online, nothing is resent unless
        // resendMaskedMsg is true. This returns -1, the same value as a scheduled resend. Example:
        // offline enabled, agent offline and resendMaskedMsg false gives -1 with no task started.
        OfflineManager sessionSender = messageSender;
        if (sessionSender != null && sessionSender.isOfflineEnabled()
                && !sessionSender.isAgentOnline() && !resendMaskedMsg) {
            return -1;
        }


        // The message is loaded asynchronously and handleResendResult runs in the success
        // callback, so -1 is returned before the resend happens.
        Task<MessageInfo> task = formsController.loadMessageTask(resendEventId);
        task.onSuccess(new SuccessCallback<MessageInfo>() {

            @Override
            public void onSuccess(MessageInfo result) {
                handleResendResult(target, type, resendEventId, originalTime, result);
            }
        }).execute();
        return -1;
    }

    public EventManagerService getEventManager() {
        return InfraManager.instance.getEventManagerService();
    }

    /**
     * Passes -1L as originalTime, which handleResendResult forwards as the messageRowId for file
     * and voice resends.
     */
    public int resendMessageDefault(String resendEventId, String target,
                                    MessageInfo.MessageType type, boolean resendMaskedMsg) {
        return resendMessage(resendEventId, target, -1L, type, resendMaskedMsg);
    }

    public com.evdedex.messaging.background.d getBackgroundUploader() {
        return backgroundUploader;
    }

    public void resetEncryption() {
        InfraManager.instance.resetDBEncryptionService();
    }

    public Notification.Builder getUploadNotificationBuilder() {
        return uploadNotificationBuilder;
    }

    public void sendNonTypingBroadcast() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_typing", false);
        LocalBroadcaster.send("agent_typing", bundle);
        EvdeDexLogger.INSTANCE.logDebug("Messaging", "Sent broadcast non-typing after closing dialog successfully");
    }

    public Notification.Builder getChatNotificationBuilder() {
        return chatNotificationBuilder;
    }

    /**
     * Looks up the brand account and runs the status update task with the given values unchanged.
     */
    public void updateMessageStatus(String brandId, String targetId, int r, int sdkEvent) {
        BrandAccount account = brandManager.getBrand(brandId);
        new UpdateMessageStatusTask(account, targetId, r, sdkEvent).execute();
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public void sendFormFieldUpdate(String brandId, String formEventId, String fieldId,
                                    int type, FormStatus state, Metadata metadata) {
        BrandAccount account = brandManager.getBrand(brandId);

        FormFieldUpdateTask task =
                new FormFieldUpdateTask(account, brandId, formEventId, fieldId, type, state, metadata);
        task.execute();
    }

    /**
     * Always calls backgroundUploader directly, even when useService is true.
     */
    public String getInProgressUploadRowIds() {
        EvdeDexLogger.INSTANCE.logDebug("Messaging", "getInProgressUploadMessageRowIdsString: direct call (no service)");
        return backgroundUploader.O();
    }

    /**
     * With useService, the upload is sent to BackgroundActionsService as an intent with action
     * type 1. Otherwise backgroundUploader.r0 runs it, and its failure callback posts the toast
     * through the application handler instead of showing it from the callback's thread.
     */
    public void startUploadPhoto(FileType fileType, String brandId, String convId, String imagePath, String caption,
                                 boolean imageFromCamera) {
        Context context = InfraManager.instance.getApplicationContext();
        if (useService) {
            EvdeDexLogger.INSTANCE.logDebug("Messaging", "startUploadPhoto: uploading photo using a service");
            Intent intent = new Intent(context, BackgroundActionsService.class);
            intent.putExtra("extra_action_type", 1);
            intent.putExtra("extra_file_type", fileType.ordinal());
            intent.putExtra("service_extra_brand_id", brandId);
            intent.putExtra("service_extra_target_id", convId);
            intent.putExtra("service_extra_file_uri", imagePath);
            intent.putExtra("service_extra_file_caption", caption);
            intent.putExtra("service_extra_image_from_camera", imageFromCamera);
            context.startService(intent);
        } else {
            EvdeDexLogger.INSTANCE.logDebug("Messaging", "startUploadPhoto: uploading photo without a service");

            backgroundUploader.r0(fileType, brandId, convId, imagePath, caption, imageFromCamera,
                    new com.evdedex.messaging.background.d.i() {

                        @Override
                        public void a() {
                            EvdeDexLogger.INSTANCE.logDebug("Messaging", "onDoneUpload!");
                        }

                        @Override
                        public void b(Throwable exception) {
                            EvdeDexLogger.INSTANCE.logDebugWithCause("Messaging", "onFailedUpload! ", exception);

                            InfraManager.instance.getApplicationHandler().post(() -> showUploadFailedToast());
                        }

                        private void showUploadFailedToast() {
                            Toast.makeText(InfraManager.instance.getApplicationContext(),
                                    ErrorMessages.UPLOAD_FAILED, Toast.LENGTH_LONG).show();
                        }
                    });

        }
    }

    /**
     * Without a ConsumerContext (no account for the brand), a plain Consumer is built with the
     * given string as both of its first two arguments and false; otherwise the shared context
     * builds it with true.
     */
    public Consumer createTextMessage(String brandId, String messageId) {
        ConsumerContext context = getConsumerContext(brandId);
        if (context == null) {
            return new Consumer(messageId, messageId, false, null);
        }
        return context.getConsumer(messageId, true);
    }

    /**
     * Resends without an upload token, so resendForm picks the plain SubmitFormTask.
     */
    public void resendFormById(String invitationId) {
        resendForm(invitationId, null);
    }

    /**
     * Builds the ConsumerContext once and caches it. brandId is consulted only on that first
     * build, so later calls with any brand return the same object until loadStrings or release
     * resets it to null. Returns null, without caching anything, when brandManager has no account
     * for the brand.
     */
    ConsumerContext getConsumerContext(String brandId) {
        if (consumerContext == null) {
            BrandAccount account = brandManager.getAccount(brandId);
            if (account == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Missing account for a consumer. SDK may not be initialized for brandId: ");
                sb.append(brandId);
                EvdeDexLogger.INSTANCE.logInfo("Messaging", sb.toString());
                return null;
            }
            boolean zigZag = account.isEnabled();
            consumerContext = new ConsumerContext(zigZag, accountKey, brandName);
        }
        return consumerContext;
    }

    public EventsManager getEventsManager() {
        return eventsManager;
    }

    /**
     * The Consumer is built on the caller's thread, and the send itself runs on DataBaseExecutor.
     */
    public void sendTextMessageAsync(final String conversationId, final String brandId, final String messageId, final Metadata metadata) {
        Consumer message = createTextMessage(brandId, messageId);
        DataBaseExecutor.execute(() -> postTextMessage(message, conversationId, brandId, metadata));
    }

    public OfflineManager getMessageSender() {
        return messageSender;
    }

    /**
     * Same split as sendTextMessageAsync: the Consumer is built here, and the event send runs on
     * DataBaseExecutor.
     */
    public void sendFileMessage(String conversationId, String brandId, String messageText, String filePath,
                                String fileSize, String mimeType, String originalMsgId, String originalMsgTime) {
        Consumer message = createTextMessage(brandId, messageText);
        DataBaseExecutor.execute(() -> sendMessageWithEvent(conversationId, brandId, message, filePath, fileSize, mimeType, originalMsgId, originalMsgTime));

    }

    public String getMetadata(String accountId) {
        return dataStore.getMetadata(accountId);
    }


    public void onServiceStarted(String brandId) {
        EvdeDexLogger.INSTANCE.logDebug("Messaging", "serviceStarted: brandId = " + brandId);
        socketConnection.serviceStarted(brandId);
    }

    public WelcomeMessageProvider getAnalyticsSession() {
        return analyticsSession;
    }

    public void onServiceStopped(String brandId) {
        EvdeDexLogger.INSTANCE.logDebug("Messaging", "serviceStopped: brandId = " + brandId);
        socketConnection.serviceStopped(brandId);
    }

    /**
     * saveWelcomeMessageMetadata stores the value encrypted with CipherVersion.VERSION_1. A
     * missing entry returns null without decrypting.
     */
    public String getWelcomeMessageMetadata(String accountId) {
        String encryptedMetadata = PreferenceStore.getInstance().getString("KEY_WELCOME_MESSAGE_METADATA", accountId, null);
        if (encryptedMetadata != null) {
            return CipherUtils.decrypt(CipherVersion.VERSION_1, encryptedMetadata);
        } else {
            return null;
        }
    }

    public void addListener(ChatEventListener listener) {
        this.agentData.setDelegate(listener);
    }

    /**
     * Wraps the caller's Connection so that when the infrastructure closes it, this session is
     * initialized first and only then is the caller's close run; the channel is passed straight
     * through.
     */
    public void init(final Context context, final InitConfig ux, final Connection connection) {

        InfraManager.instance.init(context, ux, new Connection() {

            @Override
            public ConnectionChannel getChannel() {
                return connection.getChannel();
            }

            @Override
            public void close() {
                initialize(context, ux);
                connection.close();
            }
        });
    }

    public void setDidClearHistory(String accountId, boolean didClearHistory) {
        PreferenceStore.getInstance().putBoolean(didClearHistoryKey, accountId, didClearHistory);
    }

    public void initAnalytics(Context context, String accountId, String host) {
        InfraManager.instance.initAnalyticsService(context, accountId, host);
    }

    public void setViewParams(ConversationViewParams params) {
        EvdeDexLogger.INSTANCE.logDebug("Messaging", "Setting conversation view params : " + params);
        this.viewParams = params;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    /**
     * Clearing consumerContext makes the next getConsumerContext rebuild it with the new key and
     * name.
     */
    public void loadStrings(Context context) {
        accountKey = context.getString(R.string.ACCOUNT_KEY);
        brandName = context.getString(R.string.BRAND_NAME);
        consumerContext = null;
    }

    /**
     * A null metadata value stores null, which getWelcomeMessageMetadata reads back as null.
     */
    public void saveWelcomeMessageMetadata(String metadata, String brandId) {

        String encryptedMetadata = null;
        if (metadata != null) {
            encryptedMetadata = CipherUtils.encrypt(CipherVersion.VERSION_1, metadata);
        }

        PreferenceStore.getInstance()
                .putString("KEY_WELCOME_MESSAGE_METADATA", brandId, encryptedMetadata);
    }

    /**
     * Reads an app-level preference, false when unset.
     */
    public boolean isThumbnailBlurEnabled() {

        return PreferenceStore.getInstance().getBoolean(
                "site_settings_thumbnail_blur_enabled_preference_key", "appLevelPreferences", false);
    }

    /**
     * LogoutStepCallback calls this with forceNew true; loadConversation runs the same LoadTask
     * without campaign params.
     */
    public void loadCampaign(String conversationId, String brandId, CampaignParams params, ResolveCallback callback, boolean forceNew) {

        new LoadTask(this, conversationId, brandId, params, callback, forceNew).execute();
    }

    /**
     * A conversation counts as closed when the managers are not built yet, when no cached
     * conversation matches, or when its status is CLOSE. Only a cached conversation that is not
     * closed returns false.
     */
    public boolean isConversationClosed(String conversationId) {

        boolean isCloseDialog = true;
        if (conversationsManager == null) {
            EvdeDexLogger.INSTANCE.logInfo("Messaging",
                    "amsConversations is null when checking conversation state. Return true by default.");
        } else {
            ConversationData c = conversationsManager.findCachedByTarget(conversationId);
            isCloseDialog = (c == null || c.getStatus() == ConversationStatus.CLOSE);
        }
        return isCloseDialog;
    }

    public void loadConversation(String conversationId, String brandId) {

        new LoadTask(this, conversationId, brandId).execute();
    }

    /**
     * Returns the precondition block reason, or null after CloseDialogTask is started with the
     * brand account and the action callback.
     */
    @Override
    public SessionBlockReason closeDialogWithAction(String conversationId, String brandId, final ActionCallback actionCallback) {

        SessionBlockReason validation = validateSendPreconditions(conversationId, brandId);

        if (validation != null) {
            return validation;
        }

        new CloseDialogTask(dialogsManager, brandManager.getBrand(brandId),
                actionCallback).execute();
        return null;
    }

    /**
     * Missing dialogs count as closed. Example: an unknown id logs "(dialog = null)" and returns
     * true, while an open dialog returns false and logs nothing.
     */
    public boolean isDialogClosed(String dialogId) {
        boolean isCloseDialog = true;

        DialogsManager d = dialogsManager;

        DialogState dialog = d.findDialog(dialogId);
        isCloseDialog = (dialog == null || dialog.getState() == DialogStatus.CLOSE);

        if (isCloseDialog) {
            StringBuilder sb = new StringBuilder();
            sb.append("isDialogClosed - dialog (dialogId = ");
            sb.append(dialogId);
            sb.append(") does not exists or closed. (dialog = ");
            String dialogState = dialog == null ? "null" : String.valueOf(dialog.getState());
            sb.append(dialogState);
            sb.append(")");
            EvdeDexLogger.INSTANCE.logDebug("Messaging", sb.toString());
        }

        return isCloseDialog;
    }

    @Override
    public boolean isConnected(String brandId) {
        return socketConnection.isConnected(brandId);
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    /**
     * Skips with an info log when the form is gone or its dialog is missing or closed. Otherwise
     * only the form's own event id is moved to newState.
     */
    public void updatePciMessageState(String formId, String dialogId, MessageInfo.MessageType messageType, MessageInfo.MessageState newState) {

        FormData formData = formsController.formsManager.getForm(formId);
        if (formData == null) {
            EvdeDexLogger.INSTANCE.logInfo("Messaging", "pci update message- form does not exists or closed.");
            return;
        }

        DialogState dialogState = dialogsManager.findDialog(dialogId);
        if (dialogState == null || dialogState.getState() == DialogStatus.CLOSE) {
            EvdeDexLogger.INSTANCE.logInfo("Messaging", "pci update message- dialog does not exists or closed.");
            return;
        }

        List<String> eventIds = new ArrayList<>();
        eventIds.add(formData.getEventId());
        EvdeDexLogger.INSTANCE.logInfo("Messaging", "pci update message- with eventID " + formData.getEventId() + " to state: " + newState);
        formsController.updateFormStates(eventIds, newState);
    }

    public boolean isInitialized() {
        return InfraManager.instance.isInitialized();
    }

    public boolean isForeground() {
        return foreground;
    }

    /**
     * Tears down the previous brand. It closes its socket; releases and clears forms, dialogs,
     * conversations and stored data; saves its quick replies; and removes its typed text. It then
     * starts a LoadTask with the previous id as the conversation and the next id as the brand,
     * clears the previous forms, runs the infrastructure lite logout, and finally stores session
     * data under the namespace.
     */
    public void logout(final String previousBrandId, final String nextBrandId, final String namespace) {

        socketConnection.closeSocket(previousBrandId);

        formsController.releaseForms();
        dialogsManager.releaseAll();
        dialogsManager.clearDialogsCache();
        conversationsManager.releaseAllConversations();
        conversationsManager.clearCache();
        dataStore.clearAll();

        QuickRepliesHolder.save(previousBrandId);

        PreferenceStore.getInstance().remove("KEY_TYPED_TEXT", previousBrandId);

        loadConversation(previousBrandId, nextBrandId);
        formsController.clearFormsFor(previousBrandId);
        InfraManager.instance.liteLogout();

        dataStore.storeSessionData(previousBrandId, namespace);
    }

    /**
     * Checks only the active dialog, not the socket: ready when a dialog exists, is open, and is
     * not a post-survey dialog.
     */
    public boolean isReadyToSend() {
        SessionBlockReason reason = getDialogBlockReason(dialogsManager.getActiveDialog());
        return reason == null;
    }

    /**
     * The LogoutCallback ties the infrastructure logout back to this session: initialize on
     * onInitialized, release after onReleased, resetState on reset, and a campaign reload when a
     * logout step continues.
     */
    public void logoutSession(Context appContext, InitConfig brandConfig, boolean clearData, CampaignParams params,
                              SessionLifecycleCallback callback) {

        InfraManager.instance.logout(appContext, brandConfig,
                new LogoutCallback(this, appContext, brandConfig, callback, clearData, params));
    }

    /**
     * Clears caches and stores, stops the socket and the SessionManager, deletes everything in the
     * app's files directory, stops and drops the analytics session, and nulls consumerContext so
     * it is rebuilt later. The manager fields themselves are kept until initialize replaces them.
     */
    public void release() {
        conversationsManager.clearCache();
        dialogsManager.clearDialogsCache();
        formsController.clearPendingForms();
        dataStore.clearAll();
        brandManager.clear();
        socketConnection.stop();
        sessionManager.clear();

        FileSystemUtils.clearDirectory(InfraManager.instance.getApplicationContext().getFilesDir());

        // The null check and reset let release run again without stopping analytics a second time.
        if (analyticsSession != null) {
            analyticsSession.stop();
            analyticsSession.release();
            analyticsSession = null;
        }

        consumerContext = null;
    }

    /**
     * Runs both checks in order: network and conversation first, then the active dialog, returning
     * the first reason found. When neither blocks, CloseConversationTask runs with NORMAL urgency
     * and null is returned.
     */
    public SessionBlockReason sendMessageToDialog(String conversationId, String brandId) {

        SessionBlockReason block = validateSendPreconditions(conversationId, brandId);

        if (block != null) {
            return block;
        }

        DialogState activeDialog = dialogsManager.getActiveDialog();
        block = getDialogBlockReason(activeDialog);

        if (block != null) {
            return block;
        }

        new CloseConversationTask(conversationsManager, conversationId, brandManager.getBrand(brandId), UrgencyLevel.NORMAL).execute();
        return null;
    }

    /**
     * Clear the forms data of the given account, then its dialogs and conversations.
     *
     * @param brandId account ID whose data is cleared
     */
    public void clearAllConversationData(String brandId) {
        EvdeDexLogger.INSTANCE.logDebug("Messaging", "clearAllConversationData");
        // Each stage starts only in the previous stage's success callback: forms, then dialogs
        // through clearAllDialogs, then messages through clearConversationDialogs, then the
        // conversation cache.
        Task<Integer> formsCleared = formsController.clearAllFormsFor(brandId);
        formsCleared.onSuccess(new SuccessCallback<Integer>() {

            @Override
            public void onSuccess(Integer result) {
                clearAllDialogs(brandId, result);
            }
        }).execute();
    }

    /**
     * Same checks as sendMessageToDialog; the only difference is that it passes
     * UrgencyLevel.URGENT.
     */
    public SessionBlockReason sendUrgentMessage(String conversationId, String brandId) {

        SessionBlockReason block = validateSendPreconditions(conversationId, brandId);

        if (block != null) {
            return block;
        }

        DialogState activeDialog = dialogsManager.getActiveDialog();
        block = getDialogBlockReason(activeDialog);

        if (block != null) {
            return block;
        }

        new CloseConversationTask(conversationsManager, conversationId, brandManager.getBrand(brandId), UrgencyLevel.URGENT).execute();
        return null;
    }

    /**
     * Refuses while the conversation is open. Otherwise it flags the account as cleared through
     * the AppComponent session and starts three independent tasks, for forms, dialogs and closed
     * conversations, each logging its count. There is no order between the tasks, and true is
     * returned once they are launched, before they finish.
     */
    public boolean clearHistory(String conversationId) {
        if (conversationsManager.isOpenForTarget(conversationId)) {
            EvdeDexLogger.INSTANCE.logWarning("Messaging",
                    "clearHistory: There is an open conversation. Cannot clear history");
            return false;
        }

        AppComponent.getInstance().getSession().setDidClearHistory(conversationId, true);

        formsController.clearFormsTask(conversationId)
                .onSuccess(new SuccessCallback<Integer>() {

                    @Override
                    public void onSuccess(Integer result) {
                        logMessagesRemoved(result);
                    }
                })
                .execute();

        dialogsManager.clearDialogsTask(conversationId)
                .onSuccess(new SuccessCallback<Integer>() {

                    @Override
                    public void onSuccess(Integer result) {
                        logDialogsRemoved(result);
                    }
                })
                .execute();

        conversationsManager.deleteClosedForTargetTask(conversationId)
                .onSuccess(new SuccessCallback<Integer>() {

                    @Override
                    public void onSuccess(Integer result) {
                        logConversationsRemoved(result);
                    }
                }).execute();
        return true;
    }

    /**
     * Flushes the info cache, then starts tracking and analytics and records the background move.
     * Forms cleanup runs only when brandManager no longer has the brand. Any exception in that
     * block is logged, and the socket is moved to background in every case, since that call sits
     * after the try.
     */
    public void moveToBackground(String oldBrandId, long startTimestamp) {
        AppComponent.getInstance().getSession().getInfoCache().flush().execute();
        try {
            TrackerHelper.INSTANCE.start();
            InfraManager.instance.getAnalyticsService().setActive(true);
            SessionLogger.INSTANCE.recordBackground(oldBrandId);
            if (!brandManager.hasBrand(oldBrandId)) {
                formsController.cleanupTask().execute();
            }
        } catch (Exception e) {

            EvdeDexLogger.INSTANCE.logErrorDetailed("Messaging",
                    ErrorCode.ERR_0000006C,
                    "moveToBackground: Failed to clear acknowledged conversations",
                    e);
        }

        socketConnection.moveToBackground(oldBrandId, startTimestamp);
    }

    /**
     * The brand id also serves as the conversation id for the precondition check. Without an open
     * active dialog, or with dialogs disabled, the whole conversation is resolved instead of a
     * single dialog being closed. Once past the checks it returns null, whether or not the close
     * later succeeds.
     */
    public SessionBlockReason closeActiveDialog(final String brandId) {

        SessionBlockReason block = validateSendPreconditions(brandId, brandId);

        if (block != null) {
            return block;
        }

        final DialogState activeDialog = dialogsManager.getActiveDialog();
        if (activeDialog == null
                || !activeDialog.isOpen()
                || !DialogsManager.isEnabled()) {
            ConversationResolver resolver = new ConversationResolver(conversationsManager, brandId,
                    brandManager.getBrand(brandId));
            resolver.execute();
        } else {
            final CloseDialogCallbackTask task = new CloseDialogCallbackTask(dialogsManager,
                    activeDialog.getDialogId(), brandManager.getBrand(brandId));

            task.setCallback(new ResolveCallback() {

                public void handleSuccess(Integer data) {
                    task.setCallback(null); // Detach the callback
                    sendNonTypingBroadcast();
                }

                // The exception message is parsed as an integer code. "400" falls back to
                // resolving the whole conversation. A non-numeric or null message makes parseInt
                // throw, so it becomes -1 and, like any other code, only leads to detaching the
                // callback.
                public void handleError(final Exception e) {
                    int errorCode;
                    try {
                        errorCode = Integer.parseInt(e.getMessage());
                    } catch (NumberFormatException nfe) {
                        errorCode = -1;
                    }

                    switch (errorCode) {
                        case 400: {
                            String message = "Failed to close dialog due to an error (with code 400), closing the whole conversation.";
                            EvdeDexLogger.INSTANCE.logApiErrorDetailed("Messaging",
                                    ApiEndpoint.DIALOGS, ErrorCode.ERR_00000074, message, e);

                            Session session = Session.this;
                            ConversationResolver closingTask = new ConversationResolver(session.conversationsManager, brandId, session.brandManager.getBrand(brandId));
                            closingTask.execute();
                            break;
                        }

                        default:
                            break;
                    }

                    task.setCallback(null);
                }

                @Override
                public void onError(Throwable error) {
                    handleError((Exception) error);
                }

                @Override
                public void onSuccess(Object result) {
                    handleSuccess((Integer) result);
                }

            });

            task.execute();
        }
        return null;
    }

    /**
     * Registers the brand and resumes its socket; view params are replaced only when they are
     * non-null. When the conversation for the brand id is closed and params.c() is AuthType.AUTH,
     * the outbound campaign message is updated.
     */
    public void moveToForeground(String brandId, LPAuthenticationParams params, ConversationViewParams viewParams) {
        EvdeDexLogger.INSTANCE.logDebug("Messaging", "moveToForeground: brandId = " + brandId);


        initBrand(brandId, params, viewParams);
        socketConnection.resume(brandId);


        if (isConversationClosed(brandId) && params.c() == AuthType.AUTH) {
            ConversationWelcomeManager cwl = new ConversationWelcomeManager(AppComponent.getInstance().getSession());
            cwl.updateOutboundCampaignMessage(brandId);
        }
    }

    /**
     * Close the given dialog.
     *
     * @param resultCallback dialog close callback
     */
    public void closeDialog(final String brandId, final String conversationId, final ResolveCallback resultCallback) {

        // conversationId is passed as the dialog id of the close task.
        final CloseDialogCallbackTask task = new CloseDialogCallbackTask(dialogsManager,
                conversationId, brandManager.getBrand(brandId));
        task.setCallback(new ResolveCallback() {

            public void handleSuccess(Integer data) {
                // The task's callback is detached before the caller is notified, and the caller
                // may be null. Success also sends the non-typing broadcast; failure only logs and
                // forwards the exception.
                task.setCallback(null);
                if (resultCallback != null) {
                    resultCallback.onSuccess(data);
                }
                sendNonTypingBroadcast();
            }

            public void handleError(final Exception e) {
                EvdeDexLogger.INSTANCE.logDebug("Messaging", "Exception when closing dialog " + conversationId +
                        ": " + e.getMessage());
                task.setCallback(null);
                if (resultCallback != null) {
                    resultCallback.onError(e);
                }
            }

            @Override
            public void onError(Throwable error) {
                handleError((Exception) error);
            }

            @Override
            public void onSuccess(Object result) {
                handleSuccess((Integer) result);
            }

        });

        task.execute();
    }

    /**
     * Does nothing until an application context exists. Updates go out when SEND_AGENT_DATA is set
     * or override is true, and null data is forwarded as null rather than as an empty AgentData.
     */
    public void updateAgentData(AgentInfo data, boolean override) {
        Context c = InfraManager.instance.getApplicationContext();
        if (c == null) {
            return;
        }

        boolean enabled = ConfigReader.getBoolean(R.bool.SEND_AGENT_DATA);

        if (enabled || override) {
            AgentData agentData = null;
            if (data != null) {
                agentData = new AgentData();
                agentData.a = data.getId();
                agentData.b = data.getName();
                agentData.c = data.getAvatarUrl();
                agentData.d = data.getRole();
                agentData.e = data.getStatus();
                agentData.f = data.getPhotoUrl();
            }
            this.agentData.onAgentDataUpdated(agentData);
        }
    }

    /**
     * Same as connectToBrand with isAuthChanged false.
     */
    public void connect(String brandId, LPAuthenticationParams authParams, ConversationViewParams viewParams) {

        connectToBrand(brandId, authParams, viewParams, false);
    }

    /**
     * Reset the consumer manager state, if it is initialized.
     *
     * @param brandId - brand id.
     */
    public void onConversationDestroyed(String brandId) {
        // Resets the consumer manager when the infrastructure has one; otherwise it only logs a
        // warning.
        ConsumerManager cm = InfraManager.instance.getConsumerManager();
        if (cm != null) {
            cm.resetState();
        } else {
            EvdeDexLogger.INSTANCE.logWarning("Messaging",
                    "onConversationDestroyed: Consumer manager is not initialized");
        }
    }

    /**
     * initBrand already calls connectBrand on the socket; the connect call with the isAuthChanged
     * flag follows it.
     */
    public void connectToBrand(String brandId, LPAuthenticationParams authParams, ConversationViewParams viewParams, boolean isAuthChanged) {
        initBrand(brandId, authParams, viewParams);

        EvdeDexLogger.INSTANCE.logDebug("Messaging", "Connecting to brand " + brandId);

        socketConnection.connect(brandId, isAuthChanged);
    }

    public void disconnect(String brandId) {

        socketConnection.disconnect(brandId);
    }

    /**
     * The service path uses action type 2 and carries the file and message row ids plus the
     * conversation id. The in-process path calls backgroundUploader.M, whose failure callback
     * posts a download-failed toast through the application handler.
     */
    public void uploadPhoto(
            FileType fileType, String brandId, String targetId,
            String fileUrl, long messageRowId, long fileRowId, String conversationId) {

        Context context = InfraManager.instance.getApplicationContext();

        if (useService) {
            EvdeDexLogger.INSTANCE.logDebug("Messaging", "startUploadPhoto: uploading photo using a service");
            Intent intent = new Intent(context, BackgroundActionsService.class);
            intent.putExtra("extra_action_type", 2);
            intent.putExtra("extra_file_type", fileType.ordinal());
            intent.putExtra("service_extra_brand_id", brandId);
            intent.putExtra("service_extra_target_id", targetId);
            intent.putExtra("service_extra_file_uri", fileUrl);
            intent.putExtra("service_extra_file_row_id", fileRowId);
            intent.putExtra("service_extra_message_row_id", messageRowId);
            intent.putExtra("extra_conversation_id", conversationId);
            context.startService(intent);
        } else {
            backgroundUploader.M(fileType, brandId, targetId,
                    fileUrl, messageRowId, fileRowId, conversationId, new com.evdedex.messaging.background.d.h() {

                        @Override
                        public void b() {
                            EvdeDexLogger.INSTANCE.logDebug("Messaging", "onDoneDownload!");
                        }

                        @Override
                        public void a(Throwable exception) {
                            EvdeDexLogger.INSTANCE.logDebugWithCause("Messaging", "onFailedDownload! ", exception);
                            InfraManager.instance.getApplicationHandler().post(() -> showDownloadFailedToast());
                        }

                        private void showDownloadFailedToast() {
                            Toast.makeText(InfraManager.instance.getApplicationContext(),
                                    ErrorMessages.DOWNLOAD_FAILED, Toast.LENGTH_LONG).show();
                        }

                    });

        }
    }

    /**
     * Without an active dialog, the form is marked ERROR in both its state and its status, and no
     * request is made. Otherwise the token task runs with the active dialog's id. Failure marks
     * the form ERROR the same way; success stores the token and URL on the form and broadcasts
     * BROADCAST_UPDATE_FORM_URL with the form's URL, invitation id and title.
     */
    public void generateUploadToken(String targetId, final String brandId, final String invitationId) {

        DialogState activeDialog = dialogsManager.getActiveDialog();
        if (activeDialog == null) {
            EvdeDexLogger.INSTANCE.logError("Messaging", ErrorCode.ERR_0000006E,
                    "Failed to generate upload token, there's no active dialog!");
            AppComponent.getInstance().getSession().formsController.formsManager.getForm(invitationId).setState(FormData.State.ERROR);
            AppComponent.getInstance().getSession().formsController.updateFormStatus(AppComponent.getInstance().getSession().formsController.formsManager.getForm(invitationId), FormStatus.ERROR);
            return;
        }

        BrandAccount account = brandManager.getBrand(brandId);
        final GenerateUploadTokenTask task = new GenerateUploadTokenTask(account, targetId,
                activeDialog.getDialogId(), invitationId, new ResolveCallback() {

            @Override
            public void onError(Throwable throwable) {
                EvdeDexLogger.INSTANCE.logWarningWithCause("Messaging", "an error during generating OTK", throwable);
                AppComponent.getInstance().getSession().formsController.formsManager.getForm(invitationId).setState(FormData.State.ERROR);
                AppComponent.getInstance().getSession().formsController.updateFormStatus(AppComponent.getInstance().getSession().formsController.formsManager.getForm(invitationId), FormStatus.ERROR);
            }

            @Override
            public void onSuccess(Object response) {
                FormsManager m = formsController.formsManager;
                UploadTokenRequest.Response.Result rsp = ((UploadTokenRequest.Response.Result) response);
                m.updateForm(invitationId, rsp.token, rsp.tokenUrl);
                FormData form = formsController.formsManager.getForm(invitationId);
                // If the form is no longer found after the update, nothing is broadcast.
                if (form == null) {
                    EvdeDexLogger.INSTANCE.logDebug("Messaging", "no form was found ");
                    return;
                }
                String urlData = form.getUrl();

                EvdeDexLogger.INSTANCE.logDebug("Messaging", "url = " + urlData);
                Bundle data = new Bundle();
                data.putString("url", urlData);
                data.putString("invitation_id", invitationId);
                data.putString("form_title", form.getTitle());
                EvdeDexLogger.INSTANCE.logDebug("Messaging", "Sending PCI update invitationId = " + EvdeDexLogger.INSTANCE.maskSensitive(invitationId)
                        + " form title : " + EvdeDexLogger.INSTANCE.maskSensitive(form.getTitle()));
                LocalBroadcaster.send("BROADCAST_UPDATE_FORM_URL", data);
            }
        });
        task.execute();
    }

    /**
     * Passes null view params, so initBrand keeps the current ones, and passes isAuthChanged as
     * false.
     */
    public void reconnect(String brandId, LPAuthenticationParams authParams) {
        EvdeDexLogger.INSTANCE.logDebug("Messaging", "reconnect: set a new authentication key for brand with lpAuthenticationParams of type " + authParams.c());

        connectToBrand(brandId, authParams, null, false);
    }

    /**
     * Set from the config name in initialize; null if initialize has never run with a config.
     */
    public String getBrandId() {
        return brandId;
    }

}
