// Stand-in for the chat SDK's received push message (the evdedex SDK is served by no registry); members
// are named as their callers call them.
package com.evdedex.infra.model

import com.evdedex.infra.CampaignInfo

class PushMessage(
    private val brandId: String?,
    private val agentName: String?,
    private val message: String?,
) {
    private var backendService: String? = null
    private var id: String? = null
    private var timeCreated: Long? = null
    private var collapseKey: String? = null
    private var conversationId: String? = null
    private var lookBackPeriod: Long? = null
    private var agentPid: String? = null
    private var transactionId: String? = null
    private var campaignInfo: CampaignInfo? = null
    private var title: String? = null
    private var event: String? = null

    /** Conversation id. */
    fun b(): String? = conversationId

    /** Title. */
    fun d(): String? = title

    /** Message text. */
    fun e(): String? = message

    /** Event payload (JSON). */
    fun f(): String? = event

    /** Message id. */
    fun g(): String? = id

    /** Creation time, in milliseconds. */
    fun h(): Long? = timeCreated

    /**
     * Whether the message is past its look-back period (in milliseconds) since it was created; without
     * a positive period it never expires.
     */
    fun k(): Boolean {
        val created = timeCreated ?: return false
        val period = lookBackPeriod ?: return false
        return period > 0 && created + period < System.currentTimeMillis()
    }

    fun l(agentPid: String?) {
        this.agentPid = agentPid
    }

    fun m(backendService: String?) {
        this.backendService = backendService
    }

    fun n(campaignInfo: CampaignInfo?) {
        this.campaignInfo = campaignInfo
    }

    fun o(collapseKey: String?) {
        this.collapseKey = collapseKey
    }

    fun p(conversationId: String?) {
        this.conversationId = conversationId
    }

    fun q(lookBackPeriod: Long?) {
        this.lookBackPeriod = lookBackPeriod
    }

    fun r(event: String?) {
        this.event = event
    }

    fun s(id: String?) {
        this.id = id
    }

    fun t(timeCreated: Long?) {
        this.timeCreated = timeCreated
    }

    fun u(title: String?) {
        this.title = title
    }

    fun w(transactionId: String?) {
        this.transactionId = transactionId
    }
}
