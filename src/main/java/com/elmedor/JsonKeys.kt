package com.elmedor

/**
 * Keys of the campaign info JSON read by ConversationCampaignInfo.fromJson.
 */
object JsonKeys {
    const val CAMPAIGN_ID = "campaignId"
    const val ENGAGEMENT_ID = "engagementId"
    const val ENGAGEMENT_REVISION = "engagementRevision"
    const val CONTEXT_ID = "contextId"
    const val CONVERSATION_ID = "conversationId"
    const val STATUS = "status"
    const val CONNECTOR_ID = "connectorId"
}
