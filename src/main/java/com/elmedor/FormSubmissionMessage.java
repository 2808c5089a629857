/*
 * Publish message that carries an invitation id and a submission id as a JSON object. One
 * constructor builds the JSON from the two ids. The other adopts a received JSON object and reads
 * the ids out of it. getEncodedMessage passes the JSON text through the base class's encode.
 */
package com.elmedor;

import org.json.JSONException;
import org.json.JSONObject;

public class FormSubmissionMessage extends BasePublishMessage {
    private String invitationId;
    private JSONObject payload;
    private String submissionId;

    public FormSubmissionMessage(String invitationId, String submissionId) {
        this.invitationId = invitationId;
        this.submissionId = submissionId;
        this.payload = new JSONObject();
        try {
            this.payload.put("invitationId", this.invitationId);
            this.payload.put("submissionId", this.submissionId);
        } catch (JSONException e) {
            EvdeDexLogger.INSTANCE.logErrorDetailed("FormSubmissionPublishMessage", ErrorCode.ERR_0000005C, "JSONException while building JSON Object.", e);
        }
    }

    public FormSubmissionMessage(JSONObject jSONObject) {
        // On null input all three fields stay null; optString returns an empty string for a
        // missing key rather than null.
        if (jSONObject != null) {
            this.invitationId = jSONObject.optString("invitationId");
            this.submissionId = jSONObject.optString("submissionId");
            this.payload = jSONObject;
        }
    }

    @Override
    public String getEncodedMessage() {
        return encode(this.payload.toString());
    }

    @Override
    public MessageType getType() {
        return MessageType.FORM_SUBMISSION;
    }

    public String getInvitationId() {
        return this.invitationId;
    }

    @Override
    public JSONObject getMessage() {
        return this.payload;
    }

    public String getSubmissionId() {
        return this.submissionId;
    }
}
