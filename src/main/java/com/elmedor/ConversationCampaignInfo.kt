/*
 * Holds the campaign and engagement ids that tie a conversation to a campaign, parsed from a JSON
 * object. fromJson reads every key with optString and passes the values to the constructor in
 * declaration order. toString prints them all for logging.
 */
package com.elmedor

import org.json.JSONObject

/**
 * engagementRevision and status are private with no getter, so only toString shows them.
 * conversationId, connectorId and status can change after construction.
 */
class ConversationCampaignInfo(
    val campaignId: String,
    val engagementId: String,
    private val engagementRevision: String,
    val contextId: String,
    var conversationId: String,
    private var status: String,
    var connectorId: String
) {


    /**
     * Prints every field, including the private revision and status, in declaration order.
     */
    override fun toString(): String {
        // Values are concatenated unquoted, so an empty field prints as a bare key, such as
        // "status=,".
        return "{" +
                "campaignId=" + campaignId +
                ", engagementId=" + engagementId +
                ", engagementRevision=" + engagementRevision +
                ", contextId=" + contextId +
                ", conversationId=" + conversationId +
                ", status=" + status +
                ", connectorId=" + connectorId +
                "}"
    }

    companion object {
        /**
         * optString yields an empty string for absent keys, so a partial object never throws and
         * every field is non-null.
         */
        fun fromJson(json: JSONObject): ConversationCampaignInfo {
            val campaignId = json.optString(JsonKeys.CAMPAIGN_ID)
            val engagementId = json.optString(JsonKeys.ENGAGEMENT_ID)
            val engagementRevision = json.optString(JsonKeys.ENGAGEMENT_REVISION)
            val contextId = json.optString(JsonKeys.CONTEXT_ID)
            val conversationId = json.optString(JsonKeys.CONVERSATION_ID)
            val status = json.optString(JsonKeys.STATUS)
            val connectorId = json.optString(JsonKeys.CONNECTOR_ID)

            // Every parameter is a String, so swapping two of these positional arguments would
            // still compile. The order must match the constructor's.
            return ConversationCampaignInfo(
                campaignId,
                engagementId,
                engagementRevision,
                contextId,
                conversationId,
                status,
                connectorId
            )
        }
    }
}
