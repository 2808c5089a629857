// Stand-in for the chat SDK's file upload/download service (the evdedex SDK is served by no registry).
// The chat server it would transfer files with is not here: each request is dropped and the service
// stops.
package com.evdedex.messaging.background

import android.app.Service
import android.content.Intent
import android.os.IBinder

class BackgroundActionsService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
