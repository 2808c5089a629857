// Stand-in for the chat SDK (the evdedex SDK is served by no registry); called members only.
package com.evdedex.api

import com.elmedor.EngagementErrorType
import com.elmedor.EngagementResponse

/** Result of EngagementApi.getEngagement. */
interface EngagementCallback {
    fun onSuccess(engagementDetails: EngagementResponse)

    fun onFailure(errorType: EngagementErrorType, e: Throwable?)

    fun onError(errorType: EngagementErrorType, exception: Exception?)
}
