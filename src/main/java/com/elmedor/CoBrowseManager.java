/*
 * Handles cobrowse events that arrive on chat dialogs, and can also send a cancel action to a
 * cobrowse URL. For each event, handleInvitation first checks that the conversation has an open
 * MAIN dialog. It then saves the dialog's metadata as JSON in PreferenceStore, keyed by dialog and
 * conversation, and restores a missing call link from the earlier saved copy. For an invitation it
 * adds a COBROWSE message to the main dialog unless a matching one exists. It may then load the
 * agent asynchronously and post a system message naming the agent. Finally it broadcasts
 * BROADCAST_COBROWSE_RECEIVED with the event details.
 */
package com.elmedor;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class CoBrowseManager {
    public static String VIDEO_CALL_TYPE = "VIDEO_CALL";

    public static String INVITED_STATUS = "INVITED";
    public static String CLOSED_STATUS = "CLOSED";
    public static String ACCEPTED_STATUS = "ACCEPTED";

    public static String JOINED_EVENT = "joined";
    public static String ACCEPTED_EVENT = "accepted";
    public static String CONSUMER_LEFT_EVENT = "consumer_left";

    /**
     * The dialog id is appended with no separator: dialog "d1" gives the key
     * "cobrowse_metadatad1", stored under the conversation id.
     */
    public static String COBROWSE_METADATA_KEY_PREFIX = "cobrowse_metadata";

    public static final CoBrowseManager INSTANCE = new CoBrowseManager();


    /**
     * Posts the JSON body {"action": action} to coBrowsUrl with the brand's token as a bearer
     * header. The call is asynchronous and returns nothing; the callback only logs errors and
     * empty responses. If building the body throws a JSONException, the stack trace is printed and
     * no request is sent.
     */
    public void cancelCoBrowse(String brandId, String coBrowsUrl, final String action){
        try {
            String token = AppComponent.getInstance().getSession().brandManager.getToken(brandId);
            JSONObject json = new JSONObject();
            json.put("action", action);
            final HttpRequest2 request = new HttpRequest2(coBrowsUrl, SdkRequestType.HTTP_REQUEST);
            request.setBody(new JsonBody(json));
            request.addHeader("authorization", ("bearer " + token));
            request.setCallback(new DownloadCallback() {
                public void handleError(Exception e) {
                    if (e != null) {
                        EvdeDexLogger.INSTANCE.logErrorDetailed("CoBrowseManager", ErrorCode.ERR_00000158, "Failed to send cancel CoBrowse request.", e);
                    }
                }


                public void handleResponse(String response) {
                    if (TextUtils.isEmpty(response)) {
                        EvdeDexLogger.INSTANCE.logError("CoBrowseManager", ErrorCode.ERR_00000158, "Received empty response from server for cancel cobrowse");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Adapts the client's generic callbacks to the typed handlers above; on
                    // success the body arrives as a String.
                    handleError((Exception) e);
                }

                @Override
                public void onSuccess(Object response) {
                    handleResponse((String) response);
                }
            });
            HttpClient.execute(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void handleInvitation(String brandId, final Session session, final ChatDialog dialog, InvitationEvent messageEvent, final String originatorId) {
        ChatDialog mainDialog = null;
        // The loop does not break, so if several dialogs are MAIN, the last one is used.
        for (ChatDialog candidate : messageEvent.conversation.dialogs) {
            if (candidate.dialogType == DialogType.MAIN) {
                mainDialog = candidate;
            }
        }
        if (mainDialog == null || !mainDialog.open) {
            EvdeDexLogger.INSTANCE.logError("CoBrowseManager", ErrorCode.ERR_00000159, "main dialog missing or closed");
            return;
        }

        // The stored link fills in only when the incoming metadata has no callLink, so a fresh
        // link is never overwritten.
        CoBrowseMetadata storedMeta = getMetadata(messageEvent.conversation.conversationId, dialog.dialogId);
        if (storedMeta != null && (dialog.metaData != null) && dialog.metaData.callLink == null) {
            dialog.metaData.callLink = storedMeta.callLink;
        }

        final CoBrowseMetadata metaData = dialog.metaData;
        if (metaData == null) {
            EvdeDexLogger.INSTANCE.logError("CoBrowseManager", ErrorCode.ERR_00000159, "metadata is missing");
            return;
        } else {
            // Saved on every call, so the stored copy always matches the latest metadata,
            // including any link restored above.
            saveMetadata(messageEvent.conversation.conversationId, dialog.dialogId, metaData);
        }
        // An AtomicBoolean lets the agent-loading lambda set the flag too; the broadcast below
        // reads whatever value the flag holds when the bundle is built.
        final AtomicBoolean newMessages = new AtomicBoolean(false);

        /*
         * An invitation gets a COBROWSE message under the main dialog, unless one already exists
         * for this coBrowseDialogId.
         */
        if (dialog.metaData.isInvitation()) {
            // With a coBrowseDialogId given, findCoBrowseMessages keeps only messages whose text
            // equals that id.
            ArrayList<MessageWithFile> foundMessages = findCoBrowseMessages(session, mainDialog.dialogId, metaData.coBrowseDialogId, null, null);
            EvdeDexLogger.INSTANCE.logDebug("CoBrowseManager", "CoBrowse INVITATION intercepted!! callLink: " + metaData.callLink);
            EvdeDexLogger.INSTANCE.logDebug("CoBrowseManager", "CoBrowse found " + foundMessages.size() + " messages on mainDialogId " + mainDialog.dialogId + " with coBrowseDialog " + metaData.coBrowseDialogId);
            if (foundMessages.size() == 0) {
                EvdeDexLogger.INSTANCE.logDebug("CoBrowseManager", "CoBrowse INVITATION intercepted!! creating a message for dialogId: " + dialog.dialogId);
                // The new message goes into the main dialog, with this dialog's id as its text and
                // its metadata update time as its timestamp.
                createCoBrowseMessage(session, dialog.dialogId, dialog.metaDataLastUpdateTs, mainDialog.dialogId, originatorId);
                newMessages.set(true);
                session.dialogsManager.markDialogAsRead(dialog.dialogId);
            } else {
                EvdeDexLogger.INSTANCE.logDebug("CoBrowseManager", "CoBrowse has already a message. Updated only the CoBrowse metadata");
            }
        }

        // The default is true, so an unset preference allows the system message.
        boolean enableTranscendentMessages = PreferenceStore.getInstance().getBoolean("enable_transcendent_messages_preference_key", "appLevelPreferences", true);

        /*
         * A system message naming the agent is posted only when there is a cobrowse link and either the brand
         * or the app-level preference allows it. A null link means no message at all.
         */
        if( metaData.coBrowseUrl != null && (AppComponent.getInstance().getSession().brandManager.isEnabled(brandId) || enableTranscendentMessages)){
            // For example, key "x" gives the resource name "cobrowse_x". If no string resource has
            // that name, getIdentifier returns 0 and no system message is posted.
            String transcendenceName = "cobrowse_" + metaData.getAutomaticMessageKey();
            InfraManager infraManager = InfraManager.instance;
            int id = infraManager.getApplicationContext().getResources().getIdentifier(transcendenceName, "string", infraManager.getApplicationContext().getPackageName());
            if (id != 0) {
            final String systemMessage = infraManager.getApplicationContext().getString(id);
            // Assumes the conversation lists at least one agent id; only the first is used.
            final String agentId = messageEvent.conversation.agent.agentIds[0];
            // mainDialog is reassigned in the loop above, so a lambda cannot capture it; this
            // final copy can be captured.
            final ChatDialog mainDialogForMessage = mainDialog;
            AppComponent.getInstance().getSession().dataStore.loadAgent(agentId)
                    .then(agent -> sendAgentAvailableMessage(systemMessage, mainDialogForMessage, dialog, agentId, brandId, newMessages, (AgentInfo) agent))
                    .execute();
            }
        }

        EvdeDexLogger.INSTANCE.logDebug("CoBrowseManager", "CoBrowse intercepted!! " + dialog.metaData.sessionState + "  dialog.metaDataLastUpdateTs: " + dialog.metaDataLastUpdateTs + "   dialogId: " + metaData.coBrowseDialogId + "  getAutomaticMessageKey: " + metaData.getAutomaticMessageKey());

        /*
         * Tell the client that a cobrowse event was received.
         */
        Bundle bundle = new Bundle();
        // The dialogId sent is the cobrowse dialog id from the metadata, while mainDialogId names
        // the dialog that holds the COBROWSE message.
        bundle.putString("dialogId", metaData.coBrowseDialogId);
        bundle.putString("brandId", brandId);
        bundle.putString("agentId", messageEvent.conversation.agent.agentIds[0]);
        bundle.putString("sessionState", metaData.sessionState);
        bundle.putString("automaticMessageKey", metaData.getAutomaticMessageKey());

        bundle.putBoolean("newMessages", newMessages.get());
        bundle.putString("mainDialogId", mainDialog.dialogId);
        LocalBroadcaster
                .sendBroadcast("BROADCAST_COBROWSE_RECEIVED", bundle);
    }

    /**
     * Fills the resource text's format placeholder with the agent's display name, so a pattern "%s
     * joined" and the name "Agent" give "Agent joined". It then hands the text to
     * sendSystemMessageIfNeeded for the main dialog, at the cobrowse dialog's metadata timestamp.
     * newMessages is set while that post is still pending. A null agent only logs.
     */
    private static void sendAgentAvailableMessage(String messagePattern, ChatDialog mainDialog, ChatDialog dialog, String agentId, String brandId, AtomicBoolean newMessages, AgentInfo agent) {

        if (agent != null) {
            String systemMessage = String.format(messagePattern, agent.getDisplayName());
            INSTANCE.sendSystemMessageIfNeeded(AppComponent.getInstance().getSession(), mainDialog.dialogId, dialog.metaDataLastUpdateTs, agentId, systemMessage, brandId);
            newMessages.set(true);
        } else {
            EvdeDexLogger.INSTANCE.logDebug("CoBrowseManager", "CoBrowseLogic Agent NOT available, showing system message");
        }
    }

    /**
     * Runs as the callback of the request made in sendSystemMessageIfNeeded, and posts only when
     * needMessage is false. The message has type CONTROLLER_SYSTEM, state RECEIVED, plain-text
     * content, no cipher and a fresh random id.
     */
    private static void postSystemMessage(String agentId, String systemMessage, final long nextTimeStamp, final String dialogId, String brandId, final Session session, Boolean needMessage) {
        if (!needMessage.booleanValue()) {
            final MessageInfo systemMessageInfo = new MessageInfo(agentId, systemMessage, nextTimeStamp, dialogId, UuidGenerator.randomId(), MessageInfo.MessageType.CONTROLLER_SYSTEM, MessageInfo.MessageState.RECEIVED, -7, ContentType.text_plain.getText(), CipherVersion.NONE);

            long localLastSeen = SettingsManager.getInstance().getLastSeen(brandId);

            // The flag is true only when the message is newer than the brand's last-seen time and
            // the view is not closed. For example, last-seen 100 and timestamp 150 with an open
            // view give true.
            session.formsController.addMessage(systemMessageInfo, localLastSeen < nextTimeStamp && session.getViewParams().getState() != SessionState.CLOSE).execute();
        }
    }

    public void createCoBrowseMessage(Session session, final String dialogId, long nextTimeStamp, final String mainDialogId, String originatorId) {
        MessageInfo cobrowseMessageInfo = new MessageInfo(
                originatorId, dialogId, nextTimeStamp, mainDialogId, UuidGenerator.randomId(), MessageInfo.MessageType.COBROWSE, MessageInfo.MessageState.RECEIVED, CipherVersion.NONE);
        // The flag is true unless the view state is CLOSE.
        session.formsController.addMessage(cobrowseMessageInfo, session.getViewParams().getState() != SessionState.CLOSE).execute();
    }

    /**
     * Asks the forms controller about controlDialogId at nextTimeStamp, then passes its Boolean
     * answer to postSystemMessage.
     */
    public void sendSystemMessageIfNeeded(Session session, final String controlDialogId, final long nextTimeStamp, final String agentId, final String systemMessage, final String brandId) {
        session.formsController.createRequest(controlDialogId, nextTimeStamp)
                .addCallback(needMessage -> CoBrowseManager.postSystemMessage(agentId, systemMessage, nextTimeStamp, controlDialogId, brandId, session, (Boolean) needMessage))
                .execute();
    }

    /**
     * Loads all messages of the main dialog, then filters them in one of three modes. If
     * coBrowseDialogId is given, it keeps messages whose text equals it. If the timestamp or
     * controlDialogId is missing, it keeps every message. Otherwise it keeps messages with that
     * exact timestamp and dialog id. A null query result gives an empty list, never null.
     */
    public ArrayList<MessageWithFile> findCoBrowseMessages(Session session, String mainDataId, String coBrowseDialogId, Long coBrowseTimestamp, String controlDialogId) {
        ArrayList<MessageWithFile> messages = session.formsController.findMessages(CursorMapper.SearchColumn.DialogId, mainDataId, -1, -1L, -1L);
        ArrayList<MessageWithFile> foundMessages = new ArrayList<MessageWithFile>();
        if (messages != null) {
            EvdeDexLogger.INSTANCE.logDebug("CoBrowseManager", "CoBrowse messages retrieved: " + messages.size() + "   for mainDialogId: " + mainDataId);
            if (coBrowseDialogId != null) {
                for (MessageWithFile msg : messages) {
                    if (coBrowseDialogId.equals(msg.getInfo().getText())) {
                        foundMessages.add(msg);
                    }
                }
            } else if (coBrowseTimestamp == null || controlDialogId == null) {
                foundMessages.addAll(messages);
            } else {
                for (MessageWithFile msg2 : messages) {
                    if (msg2.getInfo().getTimestamp() == coBrowseTimestamp.longValue() && msg2.getInfo().getDialogId().equals(controlDialogId)) {
                        foundMessages.add(msg2);
                    }
                }
            }
        }
        return foundMessages;
    }

    public CoBrowseMetadata saveMetadata(String conversationId, String dialogId, CoBrowseMetadata metaData) {
        // A later save for the same dialog and conversation replaces the earlier one; the argument
        // is returned so calls can be chained.
        PreferenceStore.getInstance().putString(COBROWSE_METADATA_KEY_PREFIX + dialogId, conversationId, metaData.toJson().toString());
        return metaData;
    }

    /**
     * Returns null when nothing is stored or the stored JSON fails to parse.
     */
    public CoBrowseMetadata getMetadata(String conversationId, String controlId) {
        try {
            String metadataJson = PreferenceStore.getInstance().getString(COBROWSE_METADATA_KEY_PREFIX + controlId, conversationId, null);
            if (metadataJson != null) {
                EvdeDexLogger.INSTANCE.logDebug("CoBrowseManager", "CoBrowse manager metadataJson " + metadataJson);
                JSONObject jsonBody = new JSONObject(metadataJson);
                return new CoBrowseMetadata(jsonBody);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return null;
    }
}
