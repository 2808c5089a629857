// Stand-in for the chat SDK's campaign of an engagement (the evdedex SDK is served by no registry);
// members are named as their callers call them.
package com.evdedex.infra

class CampaignInfo(
    val campaignId: Long?,
    val engagementId: Long?,
    private var contextId: String?,
    val connectorId: String?,
    val sessionId: String?,
    val visitorId: String?,
    val isOutboundCampaign: Boolean? = null,
) {
    constructor(campaignId: Long?, engagementId: Long?, isOutboundCampaign: Boolean?) :
        this(campaignId, engagementId, null, null, null, null, isOutboundCampaign)

    fun getContextId(): String? = contextId

    /** Sets the engagement context this campaign belongs to. */
    fun g(contextId: String?) {
        this.contextId = contextId
    }
}
