/*
 * Outbound request of type cm.UpdateConversationField that changes one field of a conversation.
 * Each constructor fills only what its kind of update needs, and addBody picks the JSON shape from
 * fieldName, so fieldName must match the constructor used. The body holds conversationId plus a
 * conversationField entry. That entry is an array of participant changes for ParticipantsChange
 * and a single object otherwise.
 */
package com.elmedor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversationFieldUpdate extends OutboundRequest {
    public String fieldName;
    public String conversationId;
    public ConversationState conversationState;
    public String dialogType;
    public int csatRate;
    public int csatResolution;
    public CsatStatus csatStatus;
    public AlertPriority ttrType;
    public int ttrValue;
    public String dialogId;
    public DialogState dialogState;
    private String updateMode;
    private List participants;


    /**
     * Updates the conversation state.
     *
     * @param conversationId The active conversation's identifier
     * @param fieldName field name {@link #defaultFieldName()}
     * @param state {@link ConversationState}
     */
    public ConversationFieldUpdate(String conversationId,
            String fieldName, ConversationState state) {
        this.conversationId = conversationId;
        this.fieldName = fieldName;
        this.conversationState = state;
    }

    /**
     * CSAT update: a rate of -1 is sent as JSON null, and a negative resolution leaves out the
     * confirmation flag.
     */
    public ConversationFieldUpdate(String conversationId,
            String fieldName, int rate, int resolution, CsatStatus newCsatStatus) {
        this.conversationId = conversationId;
        this.fieldName = fieldName;
        this.csatRate = rate;
        this.csatResolution = resolution;
        this.csatStatus = newCsatStatus;
    }

    /**
     * Time-to-respond update carrying the priority type and its numeric value, for the TTRField
     * case.
     */
    public ConversationFieldUpdate(String conversationId,
            String fieldName, AlertPriority ttrType, int ttrValue) {
        this.conversationId = conversationId;
        this.fieldName = fieldName;
        this.ttrType = ttrType;
        this.ttrValue = ttrValue;
    }

    /**
     * Each element must be a ParticipantChange, since addBody casts the list to that type.
     */
    public ConversationFieldUpdate(String conversationId,
            String fieldName, ArrayList p) {
        this.conversationId = conversationId;
        this.fieldName = fieldName;
        this.participants = p;
    }

    public ConversationFieldUpdate(String dialogId, String conversationId,
            String fieldName, String updateMode, DialogState dialogState) {
        // Dialog change; dialogType is always UPDATE, and addBody sends it as the type entry.
        this.dialogType = "UPDATE";
        this.updateMode = updateMode;
        this.conversationId = conversationId;
        this.dialogId = dialogId;
        this.fieldName = fieldName;
        this.dialogState = dialogState;
    }

    public static String defaultFieldName() {
        // Picks Stage or ConversationStateField by the stage feature flag; addBody handles both
        // names.
        return FeatureFlags.isStageEnabled() ? "Stage": "ConversationStateField";
    }

    @Override
    public String getTypeName() {
        return "cm.UpdateConversationField";
    }

    @Override
    protected void addBody(JSONObject bodyObj) throws JSONException {
        // Writes into the inherited body object, then nests it under bodyObj's body key at the
        // end.
        body.put("conversationId", this.conversationId);

        JSONObject conversationField = new JSONObject();
        JSONArray conversationArray = new JSONArray();

        // A null fieldName throws NullPointerException here. An unknown name falls to default and
        // sends an empty conversationField object.
        switch (this.fieldName) {
            case "ConversationStateField": {
                conversationField.put("field", this.fieldName);
                // conversationState must be non-null here and in the Stage case, or name() throws.
                conversationField.put("conversationState", conversationState.name());
                break;
            }

            case "CSATRate": {
                conversationField.put("field", this.fieldName);
                // set the csat confirmation
                if (this.csatResolution > -1) {
                    // A resolution of 1 becomes true and any other non-negative value false; for
                    // example, 0 gives false.
                    conversationField.put("csatResolutionConfirmation", this.csatResolution == 1);
                }
                // set the csat rate
                if (this.csatRate == -1) {
                    conversationField.put("csatRate", JSONObject.NULL);
                } else {
                    conversationField.put("csatRate", this.csatRate);
                }
                conversationField.put("status", this.csatStatus.name());
                break;
            }

            case "ParticipantsChange": {
                // Each change becomes its own object tagged ParticipantsChange in the array.
                for (ParticipantChange item : (List<ParticipantChange>) participants) {
                    JSONObject p = new JSONObject();
                    p.put("field", "ParticipantsChange");
                    p.put("type", item.getType());
                    p.put("userId", item.getUserId());
                    p.put("role", item.getRole());
                    conversationArray.put(p);
                }
                break;
            }

            case "TTRField": {
                conversationField.put("field", this.fieldName);
                conversationField.put("ttrType", this.ttrType.name());
                conversationField.put("value", this.ttrValue);
                break;
            }

            case "Stage": {
                conversationField.put("field", this.fieldName);
                conversationField.put("stage", conversationState.name());
                break;
            }

            case "DialogChange": {
                conversationField.put("field", this.fieldName);
                JSONObject dialog = new JSONObject();
                dialog.put("dialogId", this.dialogId);
                dialog.put("state", dialogState.name());

                // Only a closing dialog gets closedBy, and it is always CONSUMER.
                if (dialogState == DialogState.CLOSE) {
                    dialog.put("closedBy", CloseReason.CONSUMER.name());
                }

                conversationField.put("conversationId", this.conversationId);
                conversationField.put("type", this.dialogType);
                conversationField.put("dialog", dialog);
                break;
            }

            default: {
                break;
            }
        }
        // ParticipantsChange is the one case that sends the array; the object built above stays
        // empty for it.
        if (this.fieldName.equals("ParticipantsChange")) {
            body.put("conversationField", conversationArray);
        } else {
            body.put("conversationField", conversationField);
        }
        bodyObj.put("body", body);
    }

}
