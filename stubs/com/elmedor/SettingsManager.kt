// Stand-in for the messaging SDK's settings (the evdedex SDK is served by no registry): per-account
// settings kept in the SDK's PreferenceStore.
package com.elmedor

class SettingsManager private constructor() {
    /** Whether the consumer of this account is kept across app starts; on unless turned off. */
    fun shouldPersistCreds(accountKey: String): Boolean =
        PreferenceStore.getInstance().getBoolean(KEY_PERSIST_CREDS, accountKey, true)

    /** Nothing is held in memory; the stored settings stay until PreferenceStore is cleared. */
    fun reset() {
    }

    companion object {
        private const val KEY_PERSIST_CREDS = "persist_creds"
        private val instance = SettingsManager()

        @JvmStatic
        fun getInstance(): SettingsManager = instance

        @JvmStatic
        fun init(): SettingsManager = instance
    }
}
