/*
 * Builds a chat dialog record from one of three sources: a server JSON object, a conversation's
 * data, or a CsatSurvey. The JSON path reads participant IDs, role details grouped into a
 * Participants object, metadata, timestamps and enum fields parsed from strings. The two-argument
 * constructor then fills convId and dialogId from each other when either is blank. The static
 * helpers read a conversation's dialogs array and fall back to a dialog built from the
 * conversation itself. The open flag mirrors state == OPEN, and setState keeps the two in step.
 */
package com.elmedor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatDialog extends ChannelEntity {

    /**
     * Participant IDs in input order; a slot whose JSON entry is empty stays null.
     */
    private String[] participants;

    public String conversationId;

    public String convId;

    public CloseReason closedBy;
    public long creationTs;
    public long endTs;

    public MetaData metaData;
    public long metaDataLastUpdateTs;
    public DialogType dialogType;
    public String dialogId;

    public Participants participantRoles;

    public String closedCause;
    public boolean open;

    /**
     * Assign state through this method rather than directly, so open stays consistent with it.
     */
    public void setState(DialogState state) {
        this.state = state;
        this.open = state == DialogState.OPEN;
    }

    public DialogState state;

    public ChatDialog(JSONObject jo) {
        super(jo);

        JSONArray participantsJsonArray = jo.optJSONArray("participants");

        if(participantsJsonArray == null) {
            participantsJsonArray = new JSONArray();
        }

         // Sized to the JSON array, so empty entries keep null slots at their index; e.g.
         // ["a","","b"] gives {"a", null, "b"}.
         participants = new String[participantsJsonArray.length()];
        for (int index = 0; index < participantsJsonArray.length(); index++) {
            String part = participantsJsonArray.optString(index);
            if (!TextUtils.isEmpty(part)) {
                participants[index] = part;
            }
        }

        // Runs before the scalar fields are read; it only fills participantRoles.
        parseParticipantsDetails(jo);

        JSONObject metaDataJsonObject = jo.optJSONObject("metaData");
        if(metaDataJsonObject != null) {
            metaData = new MetaData(metaDataJsonObject);
        }
        dialogId = jo.optString("dialogId");
        closedBy = CloseReason.parse(jo.optString("closedBy"));
        // Timestamps default to -1 when the key is absent.
        creationTs = jo.optLong("creationTs", -1);
        metaDataLastUpdateTs = jo.optLong("metaDataLastUpdateTs", -1);
        endTs = jo.optLong("endTs", -1);
        closedCause = jo.optString("closedCause");
        dialogType = DialogType.parse(jo.optString("dialogType"));
        channelType = ChannelEntity.ChannelType.parse(jo.optString("channelType"));
        state = DialogState.parse(jo.optString("state"));
        // Set here directly, not through setState, so it has to be kept in step with state by
        // hand.
        open = (state == DialogState.OPEN);
    }

    /**
     * Because the JSON passed on is empty, parsing logs the missing participantsDetails error and
     * leaves defaults, which the lines below then overwrite from the conversation.
     */
    protected ChatDialog(ConversationData conversationData){
        this(new JSONObject(), conversationData.conversationId);
        participants = conversationData.participantInfo.getAllParticipantIds();
        this.participantRoles = conversationData.participantInfo;
        this.dialogType = DialogType.MAIN;
        this.channelType = ChannelType.MESSAGING;
        this.closedBy = conversationData.closer;
        this.setState(DialogState.parse(conversationData.state));
        this.conversationId = conversationData.conversationId;

    }

    /**
     * Copies fields from the survey without parsing JSON, so metaData and closedCause stay null
     * and metaDataLastUpdateTs stays 0.
     */
    public ChatDialog(CsatSurvey csatSurvey) {
        this.conversationId = csatSurvey.getConversationId();
        this.participantRoles = csatSurvey.getParticipants();
        this.participants = participantRoles.getAllParticipantIds();
        this.channelType = csatSurvey.getChannelType();
        this.dialogType = csatSurvey.getDialogType();
        this.convId = csatSurvey.getConvId();
        this.dialogId = csatSurvey.getDialogId();
        this.closedBy = csatSurvey.getClosedBy();
        this.endTs = csatSurvey.getEndTs();
        this.creationTs = csatSurvey.getCreationTs();
        this.state = csatSurvey.getState();
        this.open = this.state == DialogState.OPEN;
    }

    /**
     * Resolves convId in order: the argument, then the JSON "convId", then dialogId; dialogId then
     * falls back to convId. E.g. a null argument, no JSON convId and dialogId "d1" give convId
     * "d1".
     */
    protected ChatDialog(JSONObject jo, String convId) {
        this(jo);

        if(TextUtils.isEmpty(convId)) {
            convId = jo.optString("convId");
            if(TextUtils.isEmpty(convId)) {
                convId = this.dialogId;
            }
        }

        this.convId = convId;

        if(TextUtils.isEmpty(this.dialogId)) {
            this.dialogId = this.convId;
        }
    }

    /**
     * Returns the conversation ID when the dialogs array is null or empty, or its first slot is
     * null.
     */
    public static String getFirstDialogId(ConversationData conversation) {
        if(conversation.dialogs != null && conversation.dialogs.length > 0) {
            ChatDialog firstDialog = conversation.dialogs[0];
            if(firstDialog != null) {
                return firstDialog.dialogId;
            }
        }

        return conversation.conversationId;
    }

    /**
     * Never returns null or an empty array. A null array and an empty one are logged under
     * different error codes and replaced by a one-element array built from the conversation. The
     * replacement is not stored back on the conversation.
     */
    public static ChatDialog[] getDialogsOrDefault(ConversationData conversation) {

        ChatDialog[] chatDialogs = conversation.dialogs;

        if(chatDialogs == null || chatDialogs.length ==0) {
            if(chatDialogs == null) {
                EvdeDexLogger.INSTANCE.logError("DialogData", ErrorCode.ERR_0000005E, "Missing dialogs array! Creating a new one from the conversation's data.");
            } else {
                EvdeDexLogger.INSTANCE.logError("DialogData", ErrorCode.ERR_0000005F, "Dialogs array is empty! Creating a new one from the conversation's data.");
            }

            chatDialogs = new ChatDialog[]{new ChatDialog(conversation)};
        }
        return chatDialogs;
    }

    /**
     * Collects IDs per role first, then assigns each role's whole list in one call, so the
     * Participants prepend runs once per role. Entries that are not objects, have an empty id or
     * have an unknown role are skipped. HashMap iteration order decides the order roles are
     * assigned, and that order shapes allRoles.
     */
    private void parseParticipantsDetails(JSONObject jo) {

        JSONArray participantsDetailsJsonArray = jo.optJSONArray("participantsDetails");

        if(participantsDetailsJsonArray != null && participantsDetailsJsonArray.length() > 0) {

            participantRoles = new Participants();

            HashMap<Participants.ParticipantRole, ArrayList<String>> participantRoleIdsMap = new HashMap<>();

            for (int index = 0; index < participantsDetailsJsonArray.length(); index++) {

                JSONObject participantDetailsJo = participantsDetailsJsonArray.optJSONObject(index);

                if(participantDetailsJo != null) {

                    String id = participantDetailsJo.optString("id");
                    // Uppercased so parse matches an exact enum name first.
                    String role = participantDetailsJo.optString("role").toUpperCase();

                    if (!TextUtils.isEmpty(id)) {

                        Participants.ParticipantRole roleEnum = Participants.ParticipantRole.parse(role);

                        if(roleEnum != null) {
                            if(participantRoleIdsMap.get(roleEnum) == null) {
                                participantRoleIdsMap.put(roleEnum, new ArrayList<String>());
                            }
                            participantRoleIdsMap.get(roleEnum).add(id);
                        }
                    }
                }
            }

            for (Participants.ParticipantRole role : participantRoleIdsMap.keySet()) {
                participantRoles.assignRoleFromList(participantRoleIdsMap.get(role), role);
            }

        } else {
            // When the array is missing or empty, no Participants object is created here; only the
            // error is logged.
            EvdeDexLogger.INSTANCE.logError("DialogData", ErrorCode.ERR_0000005D, "The 'participantsDetails' is empty / missing, is the server's version too old?");
        }
    }

    /**
     * Includes only the dialog ID and the two timestamps.
     */
    @Override
    public String toString() {
        return "{ dialogId: "+ dialogId+", " +
                "creationTs: "+ creationTs+", endTs: "+ endTs +" }" ;
    }
}
