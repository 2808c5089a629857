// Stand-in for the messaging SDK's device settings store (the SDK is served by no registry): a
// random device id and database key salt, made on first use and kept in the app's preferences.
package com.elmedor

import android.content.Context
import android.content.SharedPreferences
import java.security.SecureRandom
import java.util.UUID

class DeviceInfo private constructor(private val preferences: SharedPreferences) {

    fun deviceId(): String = stored(KEY_DEVICE_ID) { UUID.randomUUID().toString() }

    fun salt(): String = stored(KEY_SALT) {
        ByteArray(16).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }
    }

    @Synchronized
    private fun stored(key: String, create: () -> String): String =
        preferences.getString(key, null) ?: create().also { preferences.edit().putString(key, it).apply() }

    companion object {
        private const val PREFERENCES = "smi_device_info"
        private const val KEY_DEVICE_ID = "deviceId"
        private const val KEY_SALT = "salt"

        @Volatile
        private var instance: DeviceInfo? = null

        /** The name of the operating system the SDK reports. */
        @JvmStatic
        fun getDeviceOsName(): String = "Android"

        @JvmStatic
        fun getInstance(context: Context): DeviceInfo =
            instance ?: synchronized(this) {
                instance ?: DeviceInfo(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)).also { instance = it }
            }
    }
}
