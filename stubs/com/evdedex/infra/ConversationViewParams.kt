// Stand-in for the chat SDK's conversation screen parameters (the evdedex SDK is served by no registry);
// members are named as their callers call them.
package com.evdedex.infra

class ConversationViewParams {

    private var campaignInfo: CampaignInfo? = null

    /** The campaign the conversation is opened for, if any. */
    fun a(): CampaignInfo? = campaignInfo

    fun setCampaignInfo(campaignInfo: CampaignInfo?): ConversationViewParams {
        this.campaignInfo = campaignInfo
        return this
    }
}
