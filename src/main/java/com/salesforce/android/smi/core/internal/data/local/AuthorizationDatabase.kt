package com.salesforce.android.smi.core.internal.data.local

import android.content.Context
import com.elmedor.AuthTokenDaoBase
import com.elmedor.EncryptedRoomDatabase
import com.elmedor.ig2
import com.elmedor.wo8
import com.elmedor.xo8
import kotlinx.coroutines.withContext
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * A Room database is a wrapper of SQLite.
 */
internal abstract class AuthorizationDatabase : xo8() {
    abstract val authorizationDao: AuthTokenDaoBase

    /**
     * Runs clearAllTables on the ig2.b() dispatcher rather than on the caller's thread, and
     * returns this database so calls can be chained.
     */
    suspend fun clearAllTablesSuspend(): AuthorizationDatabase {
        return withContext(ig2.b()) {
            clearAllTables()
            this@AuthorizationDatabase
        }
    }

    /**
     * Encrypted database named "auth"; applicationContext is used so the database never holds on
     * to an Activity context.
     */
    companion object : EncryptedRoomDatabase(
        encryptedDatabaseName = "auth",
        buildFunction = { context: Context, password: String, supportOpenHelperFactory: SupportOpenHelperFactory ->
            wo8.a(
                context.applicationContext,
                AuthorizationDatabase::class.java,
                password
            )
                .g(supportOpenHelperFactory)
                .f()
                .d()
        },
    )
}
