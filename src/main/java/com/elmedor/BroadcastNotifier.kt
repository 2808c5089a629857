package com.elmedor

import android.content.Context
import android.content.Intent

/**
 * Sends an app-local broadcast carrying a changed key (extra "key").
 */
object BroadcastNotifier {
    fun sendBroadcast(context: Context, action: String, key: String?) {
        context.sendBroadcast(Intent(action).setPackage(context.packageName).putExtra("key", key))
    }
}
