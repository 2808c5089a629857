// Stand-in for the messaging SDK's consumer storage (the evdedex SDK is served by no registry):
// keeps each account's consumer in the app's preferences.
package com.elmedor

import android.content.Context
import android.content.SharedPreferences
import com.evdedex.infra.auth.LPAuthenticationParams

class ConsumerStorage private constructor(private val preferences: SharedPreferences) {

    fun getConsumer(accountKey: String): Consumer? {
        val consumerId = preferences.getString("$accountKey.consumerId", null) ?: return null
        val params = LPAuthenticationParams(getAuthType(accountKey))
            .l(preferences.getString("$accountKey.authKey", null))
        return Consumer(
            params,
            preferences.getString("$accountKey.brandId", null),
            consumerId,
            preferences.getString("$accountKey.originalConsumerId", null),
            preferences.getString("$accountKey.lpToken", null)
        )
    }

    fun getAuthType(accountKey: String): AuthType =
        AuthType.valueOf(preferences.getString("$accountKey.authType", null) ?: AuthType.UN_AUTH.name)

    /** A null consumer removes the stored one. */
    fun persistConsumer(accountKey: String, consumer: Consumer?) {
        val editor = preferences.edit()
        if (consumer == null) {
            KEYS.forEach { editor.remove("$accountKey.$it") }
        } else {
            editor.putString("$accountKey.consumerId", consumer.consumerId)
                .putString("$accountKey.brandId", consumer.brandId)
                .putString("$accountKey.originalConsumerId", consumer.originalConsumerId)
                .putString("$accountKey.lpToken", consumer.lpToken)
                .putString("$accountKey.authType", (consumer.lpAuthenticationParams?.c() ?: AuthType.UN_AUTH).name)
                .putString("$accountKey.authKey", consumer.lpAuthenticationParams?.b())
        }
        editor.apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    companion object {
        private val KEYS = listOf("consumerId", "brandId", "originalConsumerId", "lpToken", "authType", "authKey")

        @JvmStatic
        fun init(context: Context): ConsumerStorage =
            ConsumerStorage(context.getSharedPreferences("messaging_sdk_consumers", Context.MODE_PRIVATE))
    }
}
