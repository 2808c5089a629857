package com.salesforce.android.smi.core.internal.data.local

import android.content.Context
import com.elmedor.AuthTokenDaoBase
import com.elmedor.EncryptedRoomDatabase
import kotlinx.coroutines.Dispatchers
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlinx.coroutines.withContext
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * A Room database is a wrapper of SQLite.
 */
internal abstract class AuthorizationDatabase : RoomDatabase() {
    abstract val authorizationDao: AuthTokenDaoBase

    /**
     * Runs clearAllTables on the Dispatchers.IO dispatcher rather than on the caller's thread, and
     * returns this database so calls can be chained.
     */
    suspend fun clearAllTablesSuspend(): AuthorizationDatabase {
        return withContext(Dispatchers.IO) {
            clearAllTables()
            this@AuthorizationDatabase
        }
    }

    /**
     * Encrypted database named "auth"; applicationContext is used so the database never holds on
     * to an Activity context.
     */
    companion object : EncryptedRoomDatabase<AuthorizationDatabase>(
        encryptedDatabaseName = "auth",
        buildFunction = { context: Context, password: String, supportOpenHelperFactory: SupportOpenHelperFactory ->
            Room.databaseBuilder(
                context.applicationContext,
                AuthorizationDatabase::class.java,
                password
            )
                .openHelperFactory(supportOpenHelperFactory)
                .fallbackToDestructiveMigration()
                .build()
        },
    )
}
