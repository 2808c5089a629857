// Stand-in for the chat SDK (the evdedex SDK is served by no registry); called members only.
package com.elmedor

import android.content.Context
import com.evdedex.api.EngagementCallback
import java.io.IOException

/**
 * Requests an engagement (campaign) from the monitoring service. No such service is reachable from
 * this build, so every request reports a network error.
 */
object EngagementApi {
    fun getEngagement(context: Context, identities: List<Identity>, params: EngagementParams, callback: EngagementCallback) {
        callback.onError(EngagementErrorType.NETWORK, IOException("No engagement service for ${params.pageId}"))
    }
}
