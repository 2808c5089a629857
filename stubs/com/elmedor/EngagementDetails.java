/* Stand-in for the chat SDK (the evdedex SDK is served by no registry); called members only. */
package com.elmedor;

/** One campaign of an engagement, with the conversation it opened if any. */
public class EngagementDetails {
    private final String campaignId;
    private final String engagementId;
    private final String contextId;
    private final String connectorId;
    private final String conversationId;

    public EngagementDetails(String campaignId, String engagementId, String contextId, String connectorId, String conversationId) {
        this.campaignId = campaignId;
        this.engagementId = engagementId;
        this.contextId = contextId;
        this.connectorId = connectorId;
        this.conversationId = conversationId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getEngagementId() {
        return engagementId;
    }

    public String getContextId() {
        return contextId;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public String getConversationId() {
        return conversationId;
    }
}
