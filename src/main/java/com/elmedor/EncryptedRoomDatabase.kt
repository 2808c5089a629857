/*
 * Lazily builds one SQLCipher-encrypted Room database through ResettableCache. The cache's factory
 * loads the SqlCipher native library and then calls the subclass's buildFunction with a database
 * name and an open-helper factory. Both the name and the key come from DeviceInfo. The name is the
 * device id, optionally prefixed, and the passphrase is derived by KeyDerivation3 from that name
 * and the stored salt. getInstance casts whatever the cache holds to T.
 */
package com.elmedor

import android.content.Context
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import androidx.room.RoomDatabase

/**
 * Base class for SQLCipher-encrypted database holders whose name and key depend on the device id.
 */
abstract class EncryptedRoomDatabase<T : RoomDatabase>(
    private val encryptedDatabaseName: String?,
    buildFunction: (Context, String, SupportOpenHelperFactory) -> T
) :
    ResettableCache({ context ->
        NativeLibraryLoader.instance.loadSqlCipher()
        /**
         * The lambda's context argument is cast to Context, so getOrCreate must be given a Context
         * or this throws ClassCastException.
         */
        buildFunction(
            context as Context,
            buildDatabaseName(context, encryptedDatabaseName),
            createSupportFactory(context, encryptedDatabaseName)
        )
    }) {

    /** The one database for this application, built on first use. */
    @Suppress("UNCHECKED_CAST")
    fun getInstance(context: Context): T = getOrCreate(context) as T

    companion object {
        private fun createSupportFactory(
            context: Context,
            databaseName: String?
        ): SupportOpenHelperFactory {
            // A fresh passphrase is derived for every factory.
            return SupportOpenHelperFactory(
                deriveKey(
                    context, buildDatabaseName(context, databaseName),
                    getSettingsRepository(context).salt()
                )
            )
        }

        /**
         * The key depends only on the built name and the salt. A changed device id or salt
         * therefore yields a different name and key, not the old database.
         */
        private fun deriveKey(
            context: Context,
            originalPass: String,
            salt: String
        ): ByteArray {
            return KeyDerivation3.derive(
                originalPass,
                salt
            ).toByteArray()
        }

        /**
         * Example: databaseName "chat" with device id "abc" gives "chat-abc"; a null databaseName
         * gives just "abc".
         */
        private fun buildDatabaseName(context: Context, databaseName: String?): String {
            getSettingsRepository(context)
            return if (databaseName == null) getSettingsRepository(context).deviceId() else "$databaseName-${
                getSettingsRepository(
                    context
                ).deviceId()
            }"
        }

        private fun getSettingsRepository(context: Context): DeviceInfo {
            // Always resolves DeviceInfo through the application context, whatever kind of Context
            // was passed in.
            return DeviceInfo.getInstance(context.applicationContext)
        }
    }
}
