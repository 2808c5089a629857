// Stand-in for the chat SDK (the evdedex SDK is served by no registry); called members only.
package com.elmedor

import android.content.Context
import com.evdedex.api.EngagementCallback
import java.util.UUID

/**
 * Requests an engagement (campaign) from the monitoring service. No such service is reachable from this
 * build: the stand-in answers as a service with no campaigns, with a new session for the device's visitor
 * and no engagement details.
 */
object EngagementApi {
    private val visitorId = UUID.randomUUID().toString()

    fun getEngagement(context: Context, identities: List<Identity>, params: EngagementParams, callback: EngagementCallback) {
        callback.onSuccess(EngagementResponse(UUID.randomUUID().toString(), visitorId, emptyList()))
    }
}
