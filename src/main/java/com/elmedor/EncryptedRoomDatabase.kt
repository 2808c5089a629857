package com.elmedor

import kotlin.jvm.functions.Function3
import android.content.Context
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import androidx.room.RoomDatabase

/**
 * Base class for SQLCipher-encrypted database holders whose name and key depend on the device id.
 */
abstract class EncryptedRoomDatabase(
    private val databaseName: String?,
    createDatabase: Function3<Context, String, SupportOpenHelperFactory, RoomDatabase>
) :
    ResettableCache<Context, RoomDatabase>({ context ->
        NativeLibraryLoader.loadSqlCipher()
        /**
         * The SQLCipher native library is loaded before any database is created.
         */
        createDatabase(
            context,
            buildDatabaseName(context, databaseName),
            createSupportFactory(context, databaseName)
        )
    }) {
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
         * The key depends on the device-specific database name and the stored salt, so changing
         * either gives a different key.
         */
        private fun deriveKey(
            context: Context,
            originalPass: String,
            salt: String
        ): ByteArray {
            return (ServiceLocator.getInstance(context.applicationContext) as KeyDerivation3).derive(
                originalPass,
                salt
            ).toByteArray()
        }

        /**
         * Without a base name this returns the device id alone; "chat" with device id "abc" gives
         * "chat-abc".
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
            return DeviceInfo.getInstance(context.applicationContext) as DeviceInfo
        }
    }
}
