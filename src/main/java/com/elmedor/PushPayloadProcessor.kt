package com.elmedor

import com.elmedor.appupdate.LogModule
import com.telnevo.dependencies.analytics.MessagingService

/**
 * A push's "payload" entry carries no fields the app acts on, so it is only logged; the push
 * itself is routed by MessagingService.
 */
internal fun processPushPayload(payload: MessagingService.PushPayload) {
    MfLogger.debugLog(payload, LogModule.GENERAL) { "processPushPayload: $payload" }
}
