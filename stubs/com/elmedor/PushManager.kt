// Stand-in for the messaging SDK's push registration store (the evdedex SDK is served by no
// registry): keeps the registered token in the app's preferences.
package com.elmedor

import android.content.Context
import android.content.SharedPreferences

object PushManager {
    private var preferences: SharedPreferences? = null

    fun init(context: Context) {
        preferences = context.getSharedPreferences("messaging_sdk_push", Context.MODE_PRIVATE)
    }

    fun clear() {
        preferences?.edit()?.clear()?.apply()
    }
}
