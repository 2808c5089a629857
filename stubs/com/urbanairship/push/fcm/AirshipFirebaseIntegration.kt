// Stand-in for Airship's Firebase push integration (the Airship SDK is not served here). Airship's push
// service is not reachable: its messages and tokens are taken and dropped.
package com.urbanairship.push.fcm

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

object AirshipFirebaseIntegration {

    @JvmStatic
    fun processMessageSync(context: Context, message: RemoteMessage) {
    }

    @JvmStatic
    fun processNewToken(context: Context, token: String) {
    }
}
